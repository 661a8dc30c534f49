/*
 * Shares one layout-change listener among four hosts, chosen by kind. Kind 0 detaches itself after
 * the first layout and enables a preference fragment's back callback only while its sliding pane
 * can slide and is open. Kind 1 sizes and positions a SearchView's suggestion drop-down against
 * its anchor view. Kind 2 only reads the host's visibility. Any other kind records where the
 * changed view sits on screen into a tooltip.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;
import androidx.preference.PreferenceHeaderFragmentCompat;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object host;
    
    /**
     * The coordinator is not stored; only the slide view is kept, as a kind 2 host.
     */
    public LayoutChangeListener(SlideCoordinator coordinator, View slide) {
        this.kind = 2;
        this.host = slide;
    }

    public LayoutChangeListener(Object host, int key) {
        this.kind = key;
        this.host = host;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        int padding;
        int minLayoutWidth;
        Object host = this.host;
        switch (kind) {
            case 0:
                v.getClass();
                // Removing itself first makes this branch run once, on the first layout after
                // registration.
                v.removeOnLayoutChangeListener(this);
                PreferenceHeaderFragmentCompat preferenceHeaderFragmentCompat =
                        (PreferenceHeaderFragmentCompat) host;
                HeaderBackCallback onBackPressedCallback = preferenceHeaderFragmentCompat.onBackPressedCallback;
                onBackPressedCallback.getClass();
                // Back handling is enabled only when the pane both can slide and is open. A pane
                // that fits side by side leaves it disabled.
                boolean enabled =
                        ((SlidingPaneLayout) preferenceHeaderFragmentCompat.requireView()).mCanSlide
                                && ((SlidingPaneLayout) preferenceHeaderFragmentCompat.requireView()).isOpen();
                onBackPressedCallback.setEnabled(enabled);
                break;
            case 1:
                SearchView searchView = (SearchView) host;
                AutoCompleteTextView autoCompleteTextView = searchView.mSearchSrcTextView;
                View dropDownAnchor = searchView.mDropDownAnchor;
                // Skips sizing until the anchor has a real width, so an unlaid or collapsed anchor
                // leaves the drop-down unchanged.
                if (dropDownAnchor.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    padding = searchView.mSearchPlate.getPaddingLeft();
                    Rect backgroundPadding = new Rect();
                    boolean available = ReflectionCache.available;
                    // Layout direction 1 is right-to-left.
                    boolean isRtl = searchView.getLayoutDirection() == 1;
                    // When iconified by default, the sum of two dimension resources widens the
                    // drop-down; otherwise that width is 0.
                    if (searchView.mIconifiedByDefault) {
                        minLayoutWidth =
                                resources.getDimensionPixelSize(2131165225)
                                        + resources.getDimensionPixelSize(2131165226);
                    } else {
                        minLayoutWidth = 0;
                    }
                    autoCompleteTextView
                            .getDropDownBackground()
                            .getPadding(backgroundPadding);
                    // For example, left-to-right with plate padding 16, background left padding 8
                    // and minLayoutWidth 0, the offset is 16 - (8 + 0) = 8. Right-to-left it is
                    // -8.
                    autoCompleteTextView.setDropDownHorizontalOffset(
                            isRtl ? -backgroundPadding.left : padding - (backgroundPadding.left + minLayoutWidth));
                    // Continuing the example with anchor width 300 and background right padding 8,
                    // the width is 300 + 8 + 8 + 0 - 16 = 300.
                    autoCompleteTextView.setDropDownWidth(
                            dropDownAnchor.getWidth()
                                    + backgroundPadding.left
                                    + backgroundPadding.right
                                    + minLayoutWidth
                                    - padding);
                }
                break;
            case 2:
                int visibility = ((View) host).getVisibility();
                break;
            default:
                AnchoredTooltip tooltip = (AnchoredTooltip) host;
                int[] anchorLocation = new int[2];
                // Only the x coordinate is kept. The visible display frame is written into the
                // tooltip's own Rect.
                v.getLocationOnScreen(anchorLocation);
                tooltip.anchorScreenX = anchorLocation[0];
                v.getWindowVisibleDisplayFrame(tooltip.displayFrame);
                break;
        }
    }
}
