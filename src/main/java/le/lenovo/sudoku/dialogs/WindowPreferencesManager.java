/*
 * Holds the Context it was built with; it has no other state or behavior.
 */
package le.lenovo.sudoku.dialogs;

import android.content.Context;

public class WindowPreferencesManager {
    public final Context context;

    public WindowPreferencesManager(Context context) {
        this.context = context;
    }
}
