/*
 * Keeps a shared AtomicBoolean in step with whether the keyboard inset bit appears in the
 * controllable-insets mask a WindowInsetsController reports.
 */
package unnamed;

import android.view.WindowInsetsController;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InsetsVisibilityListener implements WindowInsetsController.OnControllableInsetsChangedListener {
    public final AtomicBoolean visible;

    public InsetsVisibilityListener(AtomicBoolean visible) {
        super();
        this.visible = visible;
    }

    /**
     * The flag is overwritten on every callback, so it reflects only the latest mask: a mask of 9
     * sets it true, a mask of 1 sets it false.
     */
    @Override
    public final void onControllableInsetsChanged(WindowInsetsController controller, int typeMask) {
        // 8 is the IME inset type
        visible.set((typeMask & 8) != 0);
    }
}
