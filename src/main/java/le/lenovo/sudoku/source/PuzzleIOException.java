/*
 * IOException for puzzle input failures; the two-argument constructor records the given exception
 * as the cause through initCause.
 */
package le.lenovo.sudoku.source;

import java.io.IOException;

public class PuzzleIOException extends IOException {
    private static final long serialVersionUID = 1L;
    public PuzzleIOException(String s, Exception ex) {
        super(s);
        initCause(ex);
    }

    public PuzzleIOException(String s) {
        super(s);
    }
}
