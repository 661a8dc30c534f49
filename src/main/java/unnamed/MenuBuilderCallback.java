/*
 * Single-method listener called with the MenuBuilder that changed.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuBuilderCallback {
    public void onMenuBuilderChanged(MenuBuilder builder);
}
