/*
 * Base for commands on a CommandTarget; describeContents always returns 0, flagging no file
 * descriptors.
 */
package le.lenovo.sudoku.commands;

import le.lenovo.sudoku.history.Command;

import unnamed.CommandTarget;

public abstract class AbstractCommand implements Command<CommandTarget> {
    @Override
    public final int describeContents() {
        return 0;
    }
}
