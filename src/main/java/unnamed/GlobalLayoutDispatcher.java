/*
 * Is one global-layout listener that forwards each callback to a static handler of one of three
 * view classes. The kind fixed at construction chooses the handler, and target must be an instance
 * of the class that kind casts to.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.monetization.ads.nativeads.CustomizableMediaView;
import com.vungle.ads.internal.ui.view.AdVideoView;
import com.yandex.div.core.view2.AccessibilityListDelegate;

public final class GlobalLayoutDispatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                AccessibilityListDelegate.a((AccessibilityListDelegate) obj);
                return;
            case 1:
                AdVideoView.b((AdVideoView) obj);
                return;
            // Any kind other than 0 or 1 lands here, so a target that is not a
            // CustomizableMediaView fails with ClassCastException.
            default:
                CustomizableMediaView.b((CustomizableMediaView) obj);
                return;
        }
    }
}
