/*
 * Loads a Vungle banner under AdMob mediation: the configuration's bid response is passed to load,
 * and a non-empty watermark is first set on the banner's ad config so it applies to that load.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.vungle.ads.VungleBannerView;

public final class VungleBannerLoader extends VungleBannerBase {
   @Override
   public final void loadBannerAd(VungleBannerView view, MediationBannerAdConfiguration configuration) {
      String bidResponse = configuration.getBidResponse();
      String watermark = configuration.getWatermark();
      if (!TextUtils.isEmpty(watermark)) {
         view.getAdConfig().setWatermark(watermark);
      }

      view.load(bidResponse);
   }

   public VungleBannerLoader(MediationAdLoadCallback callback, VungleAdFactory factory) {
      super(callback, factory);
   }
}
