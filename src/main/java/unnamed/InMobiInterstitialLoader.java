/*
 * Loads an InMobi interstitial under AdMob mediation: parameters parsed from the configuration's
 * context and mediation extras, tagged "c_admob", become the interstitial's extras, keywords are
 * set, and then load starts. The constructor only forwards callback, initializer and factory to
 * the base class.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;

import java.util.HashMap;

public final class InMobiInterstitialLoader extends InMobiInterstitialBase {
   @Override
   public final void loadAd(InMobiInterstitialWrapper wrapper, MediationInterstitialAdConfiguration configuration) {
      HashMap extras = AdConfigParser.parse(configuration.getContext(), "c_admob", configuration.getMediationExtras()).params;
      ((InMobiInterstitial) wrapper.interstitial).setExtras(extras);
      InMobiInterstitial interstitial = (InMobiInterstitial) wrapper.interstitial;
      interstitial.setKeywords("");
      interstitial.load();
   }

   public InMobiInterstitialLoader(MediationAdLoadCallback callback, InMobiInitializer initializer, InMobiAdFactory factory) {
      super(callback, initializer, factory);
   }
}
