package le.lenovo.sudoku.history;

import android.os.Bundle;

import java.util.HashMap;

import le.lenovo.sudoku.commands.AbstractCommand;
import le.lenovo.sudoku.commands.SetMultipleValuesCommand;
import le.lenovo.sudoku.commands.SetValuesCommand;

import unnamed.CandidateBitSet;
import unnamed.CellPosition;
import unnamed.CommandTarget;
import unnamed.JsonUtils;

/**
 * Command history maintained by undo and redo operations to be run on a command target
 * 
 *
 * @see unnamed.CommandTarget
 * @see le.lenovo.sudoku.commands.AbstractCommand
 */
public final class CommandHistory {

	// Command target
	public final CommandTarget board;

	/**
	 * The end of the list is the top of the stack. Undo and redo both take the last element.
	 */
	public History$CommandStack undoStack = new History$CommandStack();
	
	public History$CommandStack redoStack = new History$CommandStack();

    /**
     * Returns true if redo command can be executed
     */
    public final boolean canRedo() {
    	return !redoStack.commands.isEmpty();
	}

    /**
     * Returns true if undo command can be executed
     */
    public final boolean canUndo() {
		return !undoStack.commands.isEmpty();
	}

    /**
     * Clear undo and redo stack
     */
    public final void clear() {
        undoStack.commands.clear();
        redoStack.commands.clear();
	}

    /**
     * Executes a command and clear redo stack
     *
     * @param command Command to be executed using command target
     */
    public final void push(AbstractCommand command) {
        // A new SetValuesCommand that puts the previous one's cell back to its earlier value is
        // not pushed. The previous command is popped and undone instead. The new command is never
        // executed, and the redo stack is kept.
        if (canUndo()) {
            Command previousCommand = (Command) JsonUtils.fromEnd(1, undoStack.commands);
            if (previousCommand instanceof SetValuesCommand && command instanceof SetValuesCommand) {
            	SetValuesCommand previousMark  = (SetValuesCommand) previousCommand;
            	SetValuesCommand currentMark = (SetValuesCommand) command;
            	CellPosition previousCell = previousMark.cell;
            	CellPosition currentCell = currentMark.cell;
            	CandidateBitSet previousValue = previousMark.previousValue;
            	CandidateBitSet currentValue = currentMark.value;
            	// Cells are compared by their string form and values by both bit words, so
            	// separate but equal objects still match.
            	if (previousCell != null && currentCell != null &&
            		previousCell.toString().equals(currentCell.toString()) && 
                	previousValue.equals(currentValue)) {
            		// Setting the cell back to the value it had before the last command just reverts that command
            		((Command) undoStack.commands.remove(undoStack.commands.size() - 1)).undo(board);
            		return;
            	}
            }
        }
    	// Pushing a new command clears the redo stack before executing it, so a redo can never be
    	// applied on top of a newer change.
    	undoStack.commands.add(command);
    	redoStack.commands.clear();
    	command.execute(board);
	}

    /**
     * Returns true if the last undoable command is a SetMultipleValuesCommand holding the given values
     *
     * @param values Values map to compare with
     */
    public final boolean isLastSetMultipleFor(HashMap values) {
        if (canUndo()) {
            Command lastCommand = (Command) JsonUtils.fromEnd(1, undoStack.commands);
            if (lastCommand instanceof SetMultipleValuesCommand) {
                SetMultipleValuesCommand setMultipleValuesCommand = (SetMultipleValuesCommand) lastCommand;
                // This is an identity check. An equal map with different contents-holder gives
                // false; it is true only for the same map instance.
                return setMultipleValuesCommand.newValues == values;
            }
        }
        return false;
    }

    /**
     * Redo last undone command and move it back to the undo stack
     *
     */
    public final boolean redo() {
    	if (redoStack.commands.isEmpty()) {
    		return false;
    	}
        // The most recently undone command moves back onto the undo stack and gets redo, not
        // execute.
        Command command = (Command) redoStack.commands.remove(redoStack.commands.size() - 1);
        undoStack.commands.add(command);
        command.redo(board);
        return true;
	}

    /**
     * Restore command stack
     *
     * @param b Contains stored undo and redo stacks
     */
    public final void restore(Bundle b) {
    	// Both stacks are replaced whole and no command is replayed, so the board must already
    	// match the restored undo stack.
    	undoStack = (History$CommandStack) (b.getParcelable("undoStack"));
    	redoStack = (History$CommandStack) (b.getParcelable("redoStack"));
	}

    /**
     * Undo last command and move it from undo stack to redo stack
     *
     */
    public final boolean undo() {
    	if (undoStack.commands.isEmpty()) {
    		return false;
    	}
        // The command moves to the redo stack before its undo runs, so the two stacks together
        // always hold every command.
        Command command = (Command) undoStack.commands.remove(undoStack.commands.size() - 1);
        redoStack.commands.add(command);
        command.undo(board);
        return true;
	}

	// Constructor
	public CommandHistory(CommandTarget board) {
		this.board = board;
	}

}
