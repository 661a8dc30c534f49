// Stand-in for an internal banner holder of the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves: it shows its banner in the given layout.
package com.inmobi.media;

import android.view.View;
import android.widget.RelativeLayout;

public class W1 {
    public View banner;

    public static void a(W1 holder, RelativeLayout layout) {
        if (holder.banner != null && holder.banner.getParent() == null) {
            layout.addView(holder.banner);
        }
    }
}
