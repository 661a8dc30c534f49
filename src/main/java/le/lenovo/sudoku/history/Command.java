package le.lenovo.sudoku.history;

import android.os.Parcelable;

/**
 * Command interface for representing operations as Command objects
 */
public interface Command<C> extends Parcelable {
    /**
     * Execute command
     * 
     * @param target execute operation on target object
     */
    void execute(C target);

    /**
     * Undo command
     * 
     * @param target undo operation on target object
     */
    void undo(C target);

    /**
     * Redo command
     * 
     * @param target redo operation on target object
     */
    void redo(C target);
}
