/*
 * Prints an editor pane's content whenever a property named page changes, with the name compared
 * case-insensitively. A failure shows an error dialog. print is called with no header, a
 * page-number footer, a print dialog, default service and attributes, and interactive mode.
 */
package nornevo.TotalQuadrants;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;

import javax.swing.JEditorPane;
import javax.swing.JOptionPane;

final class EditorPagePrintListener implements PropertyChangeListener
{
	private JEditorPane    editorPane;

	public EditorPagePrintListener(InstructionsFrame owner, JEditorPane editor)
	{
		editorPane = editor;
	}
	
	public final void propertyChange(PropertyChangeEvent pce) 
	{
		String      propertyName;
		
		propertyName = pce.getPropertyName().toLowerCase();
		if (!propertyName.equals("page")) { return; }
		try
		{
			editorPane.print(null, (new MessageFormat("{0}")), 
					                       true,            null, 
					                       null,            true);
		}
		catch(Exception e)
		{
			JOptionPane.showMessageDialog(editorPane, "The page could not be printed.", "Print", JOptionPane.ERROR_MESSAGE);
		}
	}
}
