/*
 * Abstraction over a view that renders video into a SurfaceHolder, with size, visibility and
 * render listener controls.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.View;

public interface VideoSurface {
    SurfaceHolder getHolder();

    void setRenderListener(com.bytedance.sdk.openadsdk.core.mjg.hn.sk listener);

    void setSize(int width, int height);

    void setVisibility(int visibility);

    View getView();
}
