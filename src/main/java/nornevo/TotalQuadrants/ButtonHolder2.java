package nornevo.TotalQuadrants;

import java.io.Serializable;

//Custom class to associate buttons with devices in a control scheme
public class ButtonHolder2 implements Serializable
{
	/**
	 * A device index and a button index on that device. Saved by serialization, so renaming fields
	 * breaks stored data.
	 */
	private int deviceNum, buttonNum;
	
	public ButtonHolder2(int device, int button){
		deviceNum = device;
		buttonNum = button;
	}
	public int getDeviceNum(){ return deviceNum; }
	public int getButtonNum(){ return buttonNum; }
	public void setDeviceNum(int device){ deviceNum = device; }
	public void setButtonNum(int button){ buttonNum = button; }
}
