/*
 * Feeds a RecyclerView from one mixed list in which NativeAd objects sit among puzzle entries.
 * getItemViewType tags ads as type 4 and everything else as 1. onCreateViewHolder inflates a
 * matching layout for that type, and onBindViewHolder either fills a ViewHolderItem from a
 * WorkshopPuzzleItem or copies the ad's assets into its NativeAdView. Nothing here adds to items;
 * the list is public, and every bind reads whatever it holds at that moment.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.ads.mobile.sdk.common.Image;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.util.ArrayList;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.workshop.WorkshopPuzzleItem;

public final class NativeAdListAdapter extends RecyclerView.Adapter {
    /**
     * Must equal the value getItemViewType returns for ads, because both onCreateViewHolder and
     * onBindViewHolder branch on it.
     */
    private static final int ADMOB_AD_TYPE = 4;
    /**
     * Forced onto each ad row's layout height on every bind. It starts at 0 and nothing in this
     * class changes it.
     */
    public int adHeight;
    public final int adItemLayoutId;
    public final Context context;
    public final ArrayList items;
    public final WorkshopItemListener listener;

    public NativeAdListAdapter(Context context, WorkshopItemListener listener) {
        System.currentTimeMillis();
        this.adHeight = 0;
        this.context = context;
        this.items = new ArrayList();
        this.listener = listener;
        this.adItemLayoutId = R.layout.item_list_ad;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final long getItemId(int position) {
        // Only PuzzleItem and EventRecord entries get their own ids. Ads and any other objects all
        // report -1.
        Object object = this.items.get(position);
        if (object instanceof PuzzleItem) {
            return ((PuzzleItem) object).id;
        }
        if (object instanceof EventRecord) {
            return ((EventRecord) object).timestamp;
        }
        return -1L;
    }

    @Override
    public final int getItemViewType(int position) {
        // Only the runtime class decides the row type, so a NativeAd at position 3 yields 4 while
        // any other object yields 1.
        if (this.items.get(position) instanceof NativeAd) {
            return 4;
        }
        return 1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView;
        int type = getItemViewType(position);
        // A non-ad row is filled only when its holder is a ViewHolderItem; otherwise the row is
        // left as it is. The entry is cast to WorkshopPuzzleItem, so non-ad entries must be of
        // that type.
        if (type != ADMOB_AD_TYPE) {
            if (holder instanceof ViewHolderItem) {
                ViewHolderItem vh = (ViewHolderItem) holder;
                WorkshopPuzzleItem item = (WorkshopPuzzleItem) this.items.get(position);
                vh.nameView.setText(item.puzzleName);
                int i = item.playCount;
                // A negative play count is shown as 0. For example, -1 becomes "0", while 12 stays
                // "12".
                if (i < 0) {
                    vh.playCountView.setText(String.valueOf(0));
                } else {
                    textView = vh.playCountView;
                    textView.setText(String.valueOf(i));
                }
                vh.likeCountView.setText(String.valueOf(item.likeCount));
                vh.creatorView.setText(item.creatorName);
                vh.previewView.setPuzzle(item);
                if (item.isLiked) {
                    vh.likeIconView.setImageResource(R.drawable.ic_heart_filled_red);
                } else {
                    vh.likeIconView.setImageResource(R.drawable.ic_heart_blue_dark);
                }
                // For the first row only, a ScreenTaskRunnable is posted to the item view, so it
                // runs from the message queue after the current bind rather than inside it.
                if (position == 0) {
                    holder.itemView.post(new ScreenTaskRunnable(this, vh, false, 25));
                    return;
                }
                return;
            }
            return;
        }
        // Headline, body and call-to-action are written with no null check. The views returned by
        // the NativeAdView must be a TextView, a TextView and a Button, or the casts fail.
        NativeAd nativeAd = (NativeAd) this.items.get(position);
        AdViewHolder adHolder = (AdViewHolder) holder;
        NativeAdView adView = adHolder.adView;
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        Image icon = nativeAd.getIcon();
        // Each optional asset below follows one pattern: when the ad lacks it, its view is set to
        // GONE (8); otherwise it is filled and set to VISIBLE (0). Both branches always set the
        // visibility, so a recycled row never keeps the previous ad's state.
        if (icon == null) {
            View iconView = adView.getIconView();
            iconView.setVisibility(8);
        } else {
            ImageView iconView2 = (ImageView) adView.getIconView();
            iconView2.setImageDrawable(icon.getDrawable());
            View iconView3 = adView.getIconView();
            iconView3.setVisibility(0);
        }
        if (nativeAd.getPrice() == null) {
            View priceView = adView.getPriceView();
            priceView.setVisibility(8);
        } else {
            View priceView2 = adView.getPriceView();
            priceView2.setVisibility(0);
            TextView priceView3 = (TextView) adView.getPriceView();
            priceView3.setText(nativeAd.getPrice());
        }
        if (nativeAd.getStore() == null) {
            View storeView = adView.getStoreView();
            storeView.setVisibility(8);
        } else {
            View storeView2 = adView.getStoreView();
            storeView2.setVisibility(0);
            TextView storeView3 = (TextView) adView.getStoreView();
            storeView3.setText(nativeAd.getStore());
        }
        if (nativeAd.getStarRating() == null) {
            View ratingView = adView.getStarRatingView();
            ratingView.setVisibility(8);
        } else {
            RatingBar ratingView2 = (RatingBar) adView.getStarRatingView();
            Double starRating = nativeAd.getStarRating();
            ratingView2.setRating(starRating.floatValue());
            View ratingView3 = adView.getStarRatingView();
            ratingView3.setVisibility(0);
        }
        if (nativeAd.getAdvertiser() == null) {
            View advertiserView = adView.getAdvertiserView();
            advertiserView.setVisibility(8);
        } else {
            TextView advertiserView2 = (TextView) adView.getAdvertiserView();
            advertiserView2.setText(nativeAd.getAdvertiser());
            View advertiserView3 = adView.getAdvertiserView();
            advertiserView3.setVisibility(0);
        }
        // The ad is registered only after all its asset views are filled, and it is given the
        // MediaView found in the ad layout.
        MediaView mediaView = (MediaView) adView.findViewById(R.id.ad_media_view);
        adView.registerNativeAd(nativeAd, mediaView);
        // The row height is overwritten with adHeight, and requestLayout makes the change take
        // effect on a recycled view. A null layout params object, as on a row not yet attached,
        // skips this step.
        ViewGroup.MarginLayoutParams marginLayoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        if (marginLayoutParams != null) {
            marginLayoutParams.height = this.adHeight;
            holder.itemView.setLayoutParams(marginLayoutParams);
            holder.itemView.requestLayout();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than 4 gets the puzzle row layout. Ads use adItemLayoutId, which the
        // constructor fixes to the ad list layout.
        if (viewType != ADMOB_AD_TYPE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.workshop_item_list, parent, false);
            return new ViewHolderItem(this, view);
        }
        View view2 = LayoutInflater.from(parent.getContext()).inflate(this.adItemLayoutId, parent, false);
        return new AdViewHolder(view2);
    }
}
