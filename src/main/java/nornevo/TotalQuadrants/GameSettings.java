package nornevo.TotalQuadrants;

import java.io.Serializable;

//Simple class for storing settings in a serializable form

public class GameSettings implements Serializable
{
	/**
	 * Saved by serialization as a whole, so adding, removing or renaming fields changes which
	 * stored settings can be read back.
	 */
	public boolean mapKeys, shareController, musicEnabled;
	public int P1RKey, P1GKey, P1BKey;
	public int P2RKey, P2GKey, P2BKey;
	public int P3RKey, P3GKey, P3BKey;
	public int P4RKey, P4GKey, P4BKey;
	public int P0RKey, P0GKey, P0BKey;

	public ButtonHolder2 P1RButton, P1GButton, P1BButton;
	public ButtonHolder2 P2RButton, P2GButton, P2BButton;
	public ButtonHolder2 P3RButton, P3GButton, P3BButton;
	public ButtonHolder2 P4RButton, P4GButton, P4BButton;
	public ButtonHolder2 P0RButton, P0GButton, P0BButton;
	
	//player names
	public String Player1, Player2, Player3, Player4;
	//player bot status
	public boolean Player1Bot, Player2Bot, Player3Bot, Player4Bot;
	//misc settings
	public int turnsAllotted;
	public boolean countdown;
	public boolean ghostMode, matchMode;
	public String background;//name of the background image
	public float musicVolume; // music volume
	
}
