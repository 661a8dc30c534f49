// Part of the GMA next-gen SDK stand-in (see MobileAds.java): what interstitial, rewarded and
// app-open placeholder ads share. Showing one opens a full-screen placeholder that a tap closes.
package com.google.android.libraries.ads.mobile.sdk.common;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public abstract class FullScreenAd implements Ad {
    private FullScreenContentCallback callback;
    private Dialog dialog;

    protected void setCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        TextView placeholder = new TextView(activity);
        placeholder.setText("Ad");
        placeholder.setTextSize(32);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        placeholder.setBackgroundColor(Color.rgb(0xdd, 0xdd, 0xdd));
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(placeholder);
        placeholder.setOnClickListener(v -> dialog.dismiss());
        dialog.setOnDismissListener(d -> {
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
        dialog.show();
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    @Override
    public void destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
