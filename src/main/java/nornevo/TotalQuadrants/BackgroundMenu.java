/*
 * Builds the background submenu from a comma-separated resource list, adding one check-box item
 * per entry to the frame's backgroundMenu. Each MenuItemHolder pairs the shown name with a value
 * string, which is copied into the board panel's bgName when that entry is chosen.
 * handleMenuSelection reacts to a click on an item, and selectByName picks an entry by name. Both
 * keep the chosen item checked and the others unchecked, update selected and repaint the panel.
 * The entry named Original starts checked.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.swing.JCheckBoxMenuItem;

public final class BackgroundMenu
{
	GameBoardPanel   panel;
	/**
	 * Starts as the Original entry and stays null when the list has no such entry.
	 */
	MenuItemHolder   selected;
	/**
	 * Raw HashSet of MenuItemHolder, so both loops below visit items in no fixed order.
	 */
	Set              items;

	public BackgroundMenu(GameBoardPanel panel, TotalQuadrants frame)
	{
		MenuItemHolder   item;
		BufferedReader   bufReader;
		String           line;
		String           name;
		String           file;
		InputStream      inStream;
		StringTokenizer  st;
	
		this.panel = panel;
		selected   = null;
		items = new HashSet();
		// Any failure, including a missing resource reaching InputStreamReader as null, is
		// swallowed, and the items added before it stay in the menu.
		try
		{
			inStream = getClass().getResourceAsStream("/nornevo/TotalQuadrants/backgrounds/backgrounds.dat");
			
			bufReader  = new BufferedReader(new InputStreamReader(inStream));
			while ((line = bufReader.readLine()) != null)
			{
				// A blank line ends the list. Lines with fewer than two comma-separated tokens are
				// skipped, and extra tokens are ignored, so A,b.png gives keyName A and valueName
				// b.png.
				if (line.equals("")) { break; }
				st = new StringTokenizer(line, ",");
				if (st.countTokens() < 2) { continue; }
				name = st.nextToken();
				file = st.nextToken();
				item = new MenuItemHolder(this);
				item.keyName   = name;
				item.valueName = file;
				item.menuItem  = new JCheckBoxMenuItem();
				if (name.equals("Original"))
				{
					item.menuItem.setSelected(true);
				}
				else
				{
					item.menuItem.setSelected(false);
				}
				item.menuItem.setText(name);
				item.menuItem.addActionListener(new MenuActionRelay(this));
				items.add(item);
				frame.backgroundMenu.add(item.menuItem);
				if (item.keyName.equals("Original")) { selected = item; }
			}
			bufReader.close();
		}
		catch (Exception e) {}
	}
	
	public final String getSelectedName()
	{
		return selected.keyName;
	}
	
	/**
	 * Checks the named entry and unchecks every other; a name that matches nothing keeps the current
	 * item selected and checked.
	 */
	public final void selectByName(String name)
	{
		MenuItemHolder   previous;
		Iterator         it;
		MenuItemHolder   item;
		
		previous = selected;
		it = items.iterator();
		while (it.hasNext())
		{
			item = (MenuItemHolder)it.next();
			if (item.keyName.equals(name))
			{
				// This sets bgName without raising panel.repaintFlag, unlike handleMenuSelection.
				panel.bgName   = item.valueName;
				selected               = item;
				item.menuItem.setSelected(true);
			}
			else
			{
				item.menuItem.setSelected(false);
			}
		}
		if (selected == previous)
		{
			if (selected.menuItem.isSelected() == false)
			{
				selected.menuItem.setSelected(true);
			}
		}
		panel.repaint();
	}
	
	// Keeps only the clicked menu item checked and switches the board background to it
	static void handleMenuSelection(BackgroundMenu menu, ActionEvent e)
	{
		JCheckBoxMenuItem   source;
		Iterator            it;
		MenuItemHolder      item;
		
		source = (JCheckBoxMenuItem)e.getSource();
		// Swing toggles a check-box item on each click, so re-clicking the checked item would
		// uncheck it. Forcing it back on keeps one item checked.
		source.setSelected(true);
		it = menu.items.iterator();
		while (it.hasNext())
		{
			item = (MenuItemHolder)it.next();
			if (item.menuItem != source)
			{
				item.menuItem.setSelected(false);
			}
			else if (menu.selected != item)
			{
				menu.panel.bgName      = item.valueName;
				menu.panel.repaintFlag   = true;
				menu.selected                  = item;
				menu.panel.repaint();
			}
		}
	}
}
