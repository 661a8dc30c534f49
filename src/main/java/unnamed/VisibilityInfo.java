/*
 * Records a view's parent and visibility at the start and end of a change, plus two flags.
 */
package unnamed;

import android.view.ViewGroup;

public final class VisibilityInfo {
    public boolean fadeIn;
    public boolean visibilityChanged;
    public ViewGroup startParent;
    public int startVisibility;
    public ViewGroup endParent;
    public int endVisibility;

}
