/*
 * Wraps an inflated native ad row and tells its NativeAdView which child view shows each ad asset,
 * so an ad bound to the row can fill them in.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import le.lenovo.sudoku.R;

/** A native ad's row in NativeAdListAdapter, with the ad's asset views made known to the ad view. */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final NativeAdView adView;

    public AdViewHolder(View view) {
        super(view);
        // The cast requires the row's root view to be a NativeAdView; any other root type throws
        // ClassCastException here.
        adView = (NativeAdView) view;
        // Each asset view is looked up by id inside the row; an id absent from the layout passes
        // null for that asset.
        adView.setHeadlineView(view.findViewById(R.id.ad_headline));
        adView.setBodyView(view.findViewById(R.id.ad_body));
        adView.setCallToActionView(view.findViewById(R.id.ad_call_to_action));
        adView.setIconView(view.findViewById(R.id.ad_icon));
        adView.setPriceView(view.findViewById(R.id.ad_price));
        adView.setStoreView(view.findViewById(R.id.ad_store));
        adView.setStarRatingView(view.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(view.findViewById(R.id.ad_advertiser));
    }
}
