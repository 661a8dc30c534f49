// Stand-in for an internal image loader of the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves: hands a loaded bitmap to its holder.
package com.inmobi.media;

import android.graphics.Bitmap;

public final class Cj {
    public static void a(Tj holder, Bitmap bitmap) {
        holder.bitmap = bitmap;
    }
}
