// Stand-in for an internal image view holder of the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves.
package com.inmobi.media;

import android.graphics.Bitmap;

public class Tj {
    public Bitmap bitmap;
}
