/*
 * Rebuilds a History.CommandStack from a Parcel by reading an int count and then that many
 * parcelable commands, and supplies typed arrays for the Parcelable machinery.
 */
package le.lenovo.sudoku.history;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class CommandStackCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel source) {
		int size = source.readInt();
		ArrayList cendCommands = new ArrayList();
		for (int i = 0; i < size; ++i)
			cendCommands.add((Command) source.readParcelable(History.CommandStack.class.getClassLoader()));
		return new History.CommandStack(cendCommands);
	}

	@Override
	public final Object[] newArray(int size) {
		return new History.CommandStack[size];
	}
}
