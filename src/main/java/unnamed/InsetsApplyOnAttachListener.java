/*
 * Is a one-shot listener that asks a view to reapply window insets the first time it is attached.
 */
package unnamed;

import android.view.View;

public final class InsetsApplyOnAttachListener implements View.OnAttachStateChangeListener {
    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(View view) {
        // Unregistering here means later attach events request nothing.
        view.removeOnAttachStateChangeListener(this);
        view.requestApplyInsets();
    }
}
