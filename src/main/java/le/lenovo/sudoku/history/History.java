package le.lenovo.sudoku.history;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import le.lenovo.sudoku.commands.SetMultipleValuesCommand;
import le.lenovo.sudoku.commands.SetValuesCommand;
import unnamed.CandidateBitSet;
import unnamed.CellPosition;

/**
 * ManÅ¾Å•ovanie vykonaÂ•vanÂ˝Ëch a spetne vykonateÂ•vnÂ˝Ëch prÂ·kazov. TÂ˙to tried sprav
 * idue tÂ·ky operÂ·cie undo, redo.
 *
 * @param <C>
 */
public final class History<C> {
    /**
     * Every command executes, undoes and redoes against this one target.
     */
    private final C target;
    private CommandStack<C> undoStack = new CommandStack<C>();
    private CommandStack<C> redoStack = new CommandStack<C>();

    public History(C target) {
        this.target = target;
    }

    /**
     * VymaÂ•Ëe vÂ˝srednÂ˛ obsah zÂ·sobnÂ˝kov - obÂ˙ch undo i redo.
     */
    public final void clearStacks() {
        undoStack.clear();
        redoStack.clear();
    }

    /**
     * Restores the undo and redo stacks.
     *
     * @param b Ëo sme uloÂ•ili minule.
     */
    public final void restoreState(Bundle b) {
        // Replaces both stacks wholesale. Expects a bundle produced by saveState.
        undoStack = b.getParcelable("undoStack");
        redoStack = b.getParcelable("redoStack");
    }

    /**
     * PokiaÂ• na zÂ·sobnÂ˝ku undo je
     * uloÂ•enÈ, Ëe vÂ˝sledok mÂ·rkovania bol tento.
     *
     * @return boolean
     */
    public final boolean lastCommandUsesMap(HashMap<CellPosition, CandidateBitSet> m) {
        boolean isIt = false;
        if (canUndo()) {
            final Command<C> lastCommand = undoStack.peek();
            if (lastCommand instanceof SetMultipleValuesCommand) {
                // Reference comparison: true only when the last command holds this exact map
                // object, not an equal one.
                isIt = ((SetMultipleValuesCommand) lastCommand).newValues == m;
            }
        }
        return isIt;
    }

    public final boolean execute(Command<C> command) {
        boolean isOk;
        boolean isSameCurveOfCommands = false;
        if (canUndo()) {
            Command<C> lastCommand = undoStack.peek();
            if ((lastCommand instanceof SetValuesCommand) && (command instanceof SetValuesCommand)) {
                SetValuesCommand typeLastSVC = (SetValuesCommand) lastCommand;
                SetValuesCommand typeCurrentSVC = (SetValuesCommand) command;
                // Commands chain when they touch the same cell, compared by toString, and the new
                // command puts back the value and notes the last one replaced.
                isSameCurveOfCommands = typeLastSVC.cell.toString().equals(typeCurrentSVC.cell.toString())
                    && typeLastSVC.previousValue.equals(typeCurrentSVC.value);
            }
        }
        boolean merge = isSameCurveOfCommands;
        if (merge) {
            // the command follows up the last one on the same cell: undo the last one instead of recording it
            (undoStack.pop()).undo(target);
        } else {
            undoStack.push(command);
            // Recording a new command drops the redo history, because redo entries assume the
            // state before it.
            redoStack.clear();
            command.execute(target);
        }
        // Always returns true.
        isOk = true;
        return isOk;
    }

    public final boolean canUndo() {
        return !undoStack.isEmpty();
    }

    public final boolean undo() {
        // Returns false on an empty stack; otherwise the command moves to the redo stack.
        if (undoStack.isEmpty()) return false;
        Command<C> command = undoStack.pop();
        redoStack.push(command);
        command.undo(target);
        return true;
    }

    public final boolean canRedo() {
        return !redoStack.isEmpty();
    }

    public final boolean redo() {
        // Returns false on an empty stack; otherwise the command moves back to the undo stack.
        if (redoStack.isEmpty()) return false;
        Command<C> command = redoStack.pop();
        undoStack.push(command);
        command.redo(target);
        return true;
    }

    /**
     * Stores the contents of both the undo and redo stacks.
     *
     * @return undo a redo omponenty
     */
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("undoStack", undoStack);
        bundle.putParcelable("redoStack", redoStack);
        return bundle;
    }

    /**
     * Parcelovatelnle e vylepöen˝ zŠsobnÌk, ktor˝ je doplnen˝ top prvkom.
     *
     * @param <C>
     */
    public static final class CommandStack<C> implements Parcelable {
        /**
         * The top of the stack is the end of the list.
         */
        final List<Command<C>> commands;

        // cons.
        public CommandStack() {
            commands = new ArrayList<Command<C>>();
        }

        CommandStack(List<Command<C>> commands) {
            this.commands = commands;
        }

        public final void clear() {
            commands.clear();
        }

        public final void push(Command<C> command) {
            commands.add(command);
        }

        public final boolean isEmpty() {
            return commands.isEmpty();
        }

        public final Command<C> peek() {
            // Callers must check isEmpty first; on an empty list get(-1) throws.
            return commands.get(commands.size() - 1);
        }

        public final Command<C> pop() {
            return commands.remove(commands.size() - 1);
        }

        // implementacia
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            final int size = commands.size();
            // Layout is the count, then each command from bottom to top. CommandStackCreator must
            // read it back in that order.
            dest.writeInt(size);
            for (int i = 0; i < size; ++i)
                dest.writeParcelable(commands.get(i), flags);
        }

        @SuppressWarnings("rawtypes")
        public static final Parcelable.Creator<CommandStack<?>> CREATOR = new CommandStackCreator();
    }
}
