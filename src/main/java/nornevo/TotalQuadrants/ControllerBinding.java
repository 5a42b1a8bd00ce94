/*
 * Links a JInput controller component to a display name and a ButtonHolder2 holding device and
 * button numbers. A null component leaves no holder, and the number getters then return 0. The
 * same happens for the no-argument binding, whose name is empty. The setters change component and
 * holder independently.
 */
package nornevo.TotalQuadrants;

import net.java.games.input.Component;

public final class ControllerBinding 
{
	private Component  component;
	private String     name;
	private ButtonHolder2  holder;
	
	public ControllerBinding()
	{
		this.component = null;
		this.name = "";		
		this.holder = null;
	}
	
	public ControllerBinding(Component component, int deviceNum, int buttonNum, String name)
	{
		this.component = component;
		this.name = name;
		if (component == null) 
		{
			this.holder = null;
			return;
		}
		this.holder = new ButtonHolder2(deviceNum, buttonNum);
	}
	
	public final void setComponent(Component component)
	{
		this.component = component;
	}
	
	public final void setHolder(ButtonHolder2 holder)
	{
		this.holder = holder;
	}
	
	public final Component getComponent()
	{
		return component;
	}
	
	public final String getName()
	{
		return name;
	}
	
	public final ButtonHolder2 getHolder()
	{
		return holder;
	}
	
	public final int getDeviceNum()
	{
		if (this.holder == null) return 0;
		return this.holder.getDeviceNum();
	}
	
	public final int getButtonNum()
	{
		if (this.holder == null) return 0;
		return this.holder.getButtonNum();
	}	
}
