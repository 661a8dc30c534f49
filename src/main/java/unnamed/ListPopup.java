/*
 * Contract for a popup list that can be shown, dismissed and queried for its ListView.
 */
package unnamed;

import android.widget.ListView;

public interface ListPopup {
    boolean isShowing();

    void show();

    void dismiss();

    ListView getListView();
}
