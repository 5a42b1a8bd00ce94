/*
 * Forwards each action event to the zoomOut method of one instructions frame, fixed at
 * construction.
 */
package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Zooms the instructions frame out on action.
 */
final class MenuScreenActionListenerOne implements ActionListener {
    private InstructionsFrame instructions;
	/**
	 * The frame must be non-null, since actions call it unchecked.
	 */
	MenuScreenActionListenerOne (InstructionsFrame instructions) {
        this.instructions = instructions;
    }
    public final void actionPerformed(ActionEvent e) {
        instructions.zoomOut();
    }
}
