/*
 * Passes a View straight to the BaseViewWrapper constructor and adds nothing else.
 */
package unnamed;

import android.view.View;

public final class ViewWrapper extends BaseViewWrapper {
    public ViewWrapper(View view) {
        super(view);
    }
}
