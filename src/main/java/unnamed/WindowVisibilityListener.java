/*
 * Window visibility listener that passes each new visibility value, together with its stored Host,
 * to the InMobi helper Vo.a.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.inmobi.media.Vo;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {
    public final Host holder;

    public WindowVisibilityListener(Host host) {
        this.holder = host;
    }

    @Override // android.view.ViewTreeObserver.OnWindowVisibilityChangeListener
    public final void onWindowVisibilityChanged(int i) {
        Vo.a(this.holder, i);
    }
}
