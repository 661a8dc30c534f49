/*
 * Single-method hook binding an ItemHolder to a View.
 */
package unnamed;

import android.view.View;

public interface ViewBinder {
    void bindView(ItemHolder holder, View converted);
}
