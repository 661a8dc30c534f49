/*
 * Fetches the window's layout attributes and passes them to the helper for adjustment.
 */
package unnamed;

import android.view.Window;
import android.view.WindowManager;

public class WindowAttributesLogger extends WindowAdjuster {

    @Override
    public void adjustWindow(Window win) {
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        WindowCompatHelper.adjustAttributes(layoutParams);
    }
}
