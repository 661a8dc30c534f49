/*
 * Builds and loads a Vungle native ad for an RTB mediation request on behalf of its v46 owner, or
 * reports a load failure through the owner's t callback. loadAd puts a new k14 ad and a MediaView
 * on the owner and sets the ad-options position, the owner as listener, the format name, the mute
 * setting and an optional watermark. It then loads with the owner's x value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.ads.mediation.vungle.VungleMediationAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.VideoOptions;
import com.vungle.ads.internal.ui.view.MediaView;

import java.util.Objects;

public final class VungleRtbNativeAdRunnable implements AdListener2 {
    public final v46 owner;
    public final Context context;
    public final String adUnitId;
    public final int adPosition;
    public final VideoOptions videoOptions;
    public final String watermark;

    public VungleRtbNativeAdRunnable(v46 owner, Context context, String str, int i, VideoOptions videoOptions, String str2) {
        this.owner = owner;
        this.context = context;
        this.adUnitId = str;
        this.adPosition = i;
        this.videoOptions = videoOptions;
        this.watermark = str2;
    }

    @Override
    public final void onAdFailed(AdError adError) {
        String tag = VungleMediationAdapter.TAG;
        this.owner.t.onFailure(adError);
    }

    @Override
    public final void loadAd() {
        v46 nativeAd = this.owner;
        nativeAd.y.getClass();
        Context context = this.context;
        // The null checks on owner.y, the context and the ad unit id all run before any owner
        // field is set, so a failure leaves the owner unchanged.
        Objects.requireNonNull(context);
        String adUnitId = this.adUnitId;
        Objects.requireNonNull(adUnitId);
        nativeAd.v = new k14(context, adUnitId);
        nativeAd.v.setAdOptionsPosition(this.adPosition);
        nativeAd.v.setAdListener(nativeAd);
        nativeAd.v.setAdapterAdFormat("VungleRtbNativeAd");
        VideoOptions videoOptions = this.videoOptions;
        // The mute setting is copied only when video options were given; otherwise k14 keeps its
        // own default.
        if (videoOptions != null) {
            nativeAd.v.getVideoOptions().setStartMuted(videoOptions.getStartMuted());
        }
        nativeAd.w = new MediaView(context);
        String watermark = this.watermark;
        // TextUtils.isEmpty treats null and an empty string alike, so neither sets a watermark.
        if (!TextUtils.isEmpty(watermark)) {
            nativeAd.v.getAdConfig().setWatermark(watermark);
        }
        // Loading comes last, after every option has been set on the ad.
        nativeAd.v.load(nativeAd.x);
    }
}
