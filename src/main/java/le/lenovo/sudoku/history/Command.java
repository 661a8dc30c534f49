package le.lenovo.sudoku.history;

import android.os.Parcelable;

import unnamed.CommandTarget;

/**
 * Command interface for representing operations as Command objects
 */
public interface Command<C> extends Parcelable {
    /**
     * Execute command
     * 
     * @param target execute operation on target object
     */
    void execute(CommandTarget target);

    /**
     * Undo command
     * 
     * @param target undo operation on target object
     */
    void undo(CommandTarget target);

    /**
     * Redo command
     * 
     * @param target redo operation on target object
     */
    void redo(CommandTarget target);
}
