package nornevo.TotalQuadrants;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the instructions frame to its second page on action.
 */
final class MenuScreenActionListenerOne implements ActionListener {
    private InstructionsFrame instructions;
	MenuScreenActionListenerOne (InstructionsFrame instructions) {
        this.instructions = instructions;
    }
    public final void actionPerformed(ActionEvent e) {
        instructions.displaySecondPage();
    }
}
