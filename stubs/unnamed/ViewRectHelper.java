// Stand-in for a view helper of an SDK that no registry here serves: lays a view out at a rect.
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class ViewRectHelper {
    public static void applyRect(Rect rect, View view) {
        view.layout(rect.left, rect.top, rect.right, rect.bottom);
    }
}
