/*
 * Sizes the ad container once, after the first global layout pass, then picks a banner format from
 * remote config strings and schedules it to load. Heights are worked in dp from the measured
 * layout. With ads, the container takes what is left above a reserved ad strip; with no ads, it is
 * capped at a fixed limit instead. The chosen type, layout width, strip height and unit id go to a
 * BannerAdLoader posted two seconds later.
 */
package unnamed;

import android.os.Handler;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.Locale;

import le.lenovo.sudoku.activities.SudokuActivity;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SudokuActivity activity;
    public final ConstraintLayout layout;
    public final RelativeLayout adContainer;
    public final boolean noAds;
    public final RelativeLayout bannerContainer;

    public BannerLayoutListener(SudokuActivity activity, ConstraintLayout layout, RelativeLayout adContainer, boolean noAds, RelativeLayout bannerContainer) {
        this.activity = activity;
        this.layout = layout;
        this.adContainer = adContainer;
        this.noAds = noAds;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public void onGlobalLayout() {
        // Unregistered first so the sizing runs only once, even though setting the layout params
        // below requests another layout pass.
        layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        float density = activity.getResources().getDisplayMetrics().density;
        // Converts px to dp, rounded to the nearest: 1000 px at density 2.5 gives 400 + 0.5, which
        // truncates to 400 dp.
        int layoutHeight = (int) ((float) layout.getHeight() / density + 0.5F);
        int layoutWidth = (int) ((float) layout.getWidth() / density + 0.5F);
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        // Orientation value 1 is portrait; any other value takes the larger landscape limits.
        boolean isPortrait = activity.getResources().getConfiguration().orientation == 1;
        int buttonHeight;
        if (isPortrait) {
            buttonHeight = 190;
        } else {
            buttonHeight = 250;
        }

        int maxHeight;
        if (isPortrait) {
            maxHeight = 190;
        } else {
            maxHeight = 300;
        }

        String.format(Locale.getDefault(), "layoutHeight: %d, buttonHeight: %d, maxHeight: %d, isNoAds: %s",
                layoutHeight, buttonHeight, maxHeight, noAds);

        // Height (dp) left below the container for the ad
        int adjustedHeight = 55;
        if(!noAds){
            // A 55 dp strip is kept for the ad. For example, a 400 dp portrait layout leaves 345,
            // which is more than 190, so the container gets 190 dp and the strip grows to 210 dp.
            int availableForAds = layoutHeight - 55;
            if (availableForAds > buttonHeight){
                adjustedHeight = layoutHeight - buttonHeight;
                params.height = AppHelpers.dpToPx(activity, (float) buttonHeight);
            }else {
                // When space is tight, the container takes everything above the strip, and the
                // strip stays at 55 dp.
                params.height = AppHelpers.dpToPx(activity, (float) availableForAds);
            }
            String.format(Locale.getDefault(), "params.height: %d", params.height);
        }else{
            if(layoutHeight > maxHeight){
                params.height = AppHelpers.dpToPx(activity, (float) maxHeight);
            }else {
                // Without ads, a short layout fills the container to its full pixel height less 5
                // dp.
                params.height = (layout.getHeight() - AppHelpers.dpToPx(activity, 5.0F));
            }
            String.format(Locale.getDefault(), "params.height: %d", params.height);
        }
        adContainer.setLayoutParams(params);
        if(!noAds){
            String bannerAdType;
            // The remote key depends on strip height: 132 and up, 80 to 131, or under 80.
            if(adjustedHeight >= 132){
                bannerAdType= AppServices.getInstance(activity).getRemoteString("Sudoku_Play_Ad_132");
            }else if (adjustedHeight >=80){
                bannerAdType=AppServices.getInstance(activity).getRemoteString("Sudoku_Play_Ad_80_132");
            }else {
                bannerAdType=AppServices.getInstance(activity).getRemoteString("Sudoku_Play_Ad_0_80");
            }
            // Strips under 65 dp always get an adaptive banner, whatever the remote value says. In
            // landscape (orientation 2), a type containing lowercase "banner" becomes "Banner".
            if (adjustedHeight<65){
                bannerAdType = "AdaptiveBanner";
            }else if(activity.getResources().getConfiguration().orientation == 2 && bannerAdType.contains("banner")){
                bannerAdType = "Banner";
            }
            String bannerAdUnitId;
            // Native types store the native unit id on the activity and pass an empty banner id.
            if(bannerAdType.contains("Native")){
                activity.nativeAdUnitId = AppServices.getInstance(activity).getRemoteString("Sudoku_Play_Native_Advanced");
                bannerAdUnitId= "";
            }else {
                bannerAdUnitId = AppServices.getInstance(activity).getRemoteString("Sudoku_Play_Banner");
            }
            // The Handler binds to the current looper, which is the UI thread in a layout
            // callback, and the load runs 2000 ms later.
            new Handler().postDelayed(new BannerAdLoader(
                    this,
                    bannerAdType,
                    layoutWidth,
                    adjustedHeight,
                    bannerAdUnitId
            ),2000L);
        }
    }
}
