// Stands for AndroidX core's ContentInfoCompat.Compat, which the served library keeps
// package-private: a platform ContentInfo and its parts.
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoHolder {
    ContentInfo getContentInfo();

    int getFlags();

    ClipData getClip();

    int getSource();
}
