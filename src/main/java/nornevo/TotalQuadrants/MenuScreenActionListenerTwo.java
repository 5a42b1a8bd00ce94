/*
 * Forwards each action event to the printPage method of one instructions frame, fixed at
 * construction.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Prints the instructions frame's current page on action.
 */
final class MenuScreenActionListenerTwo implements ActionListener {
    private InstructionsFrame instructions;
	/**
	 * The frame must be non-null, since actions call it unchecked.
	 */
	MenuScreenActionListenerTwo (InstructionsFrame instructions) {
        this.instructions = instructions;
    }
    public final void actionPerformed(ActionEvent e) {
        instructions.printPage();
    }
}
