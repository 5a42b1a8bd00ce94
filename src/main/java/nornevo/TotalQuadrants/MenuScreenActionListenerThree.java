/*
 * Forwards each action event to the closeWindow method of one instructions frame, fixed at
 * construction.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Closes the instructions frame on action.
 */
final class MenuScreenActionListenerThree implements ActionListener {
    private InstructionsFrame instructions;
	/**
	 * The frame must be non-null, since actions call it unchecked.
	 */
	MenuScreenActionListenerThree (InstructionsFrame instructions) {
        this.instructions = instructions;
    }
    public final void actionPerformed(ActionEvent e) {
        instructions.closeWindow();
    }
}
