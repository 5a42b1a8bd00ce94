package nornevo.TotalQuadrants;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public final class SettingsFileFilter extends FileFilter {

	@Override
	public final boolean accept(File file) {
		//get file name
		String filename = file.getName();
		if (filename == null) return false;
		if (filename.equals("")) return false;
		// Folders are shown so that the chooser can browse into them.
		if (file.isDirectory()) return true;
		// Lowercasing makes the match case-insensitive, so "A.TQS" and "b.Tqs" also pass.
		filename = filename.toLowerCase();
		if (filename.endsWith(".tqs"))
		return true;
		else
			return false;
		//if it's a (lowercase) .tqs, then return true,  else false
	}
	@Override
	public final String getDescription() {
		// Label shown for this filter in the file chooser.
		return "Total Quadrants Settings Files";
	}
}
