// Stand-in for the GMA next-gen SDK's banner AdView (see ../MobileAds.java): loading fills it
// with a plain placeholder of the requested size.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.Loads;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The view is filled with a grey "Ad" text of the requested size and reported at once; the
     * real SDK fetches a real ad over the network.
     */
    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        float density = getResources().getDisplayMetrics().density;
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Ad");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        placeholder.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
        removeAllViews();
        addView(placeholder, new LayoutParams((int) (request.adSize.widthDp * density),
                (int) (request.adSize.heightDp * density), Gravity.CENTER));
        Loads.deliver(new BannerAd(this), callback);
    }

    public void destroy() {
        removeAllViews();
    }
}
