/*
 * Abstract WalkFrame base for subclasses built from a File.
 */
package unnamed;

import java.io.File;

public abstract class FileSource extends WalkFrame {

	public FileSource(File file) {
		super(file);
	}
	
}
