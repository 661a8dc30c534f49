// Stand-in for an internal task of the InMobi SDK (com.inmobi.monetization:inmobi-ads), which no registry here serves: remembers the context it last ran with.
package com.inmobi.media;

import android.content.Context;

public class D1 {
    public Context context;

    public static void a(Context context, D1 task) {
        task.context = context.getApplicationContext();
    }
}
