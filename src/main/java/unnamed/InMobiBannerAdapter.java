/*
 * Loads an InMobi banner for an AdMob mediation banner request. The base class keeps the load
 * callback, initializer and loader. loadAd fills the holder's banner with extras parsed from the
 * mediation configuration, then starts the load.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

public final class InMobiBannerAdapter extends BannerAdapter {

    public InMobiBannerAdapter(MediationAdLoadCallback mediationAdLoadCallback, InMobiInitializer inMobiInitializer, AdLoader adLoader) {
        super(mediationAdLoadCallback, inMobiInitializer, adLoader);
    }

    @Override
    public void loadAd(BannerHolder bannerHolder, MediationBannerAdConfiguration mediationBannerAdConfiguration) {
        // Extras come from the request's context and mediation extras, parsed together with the
        // "c_admob" argument.
        AdConfigParser serverConfig = AdConfigParser.parseConfig(mediationBannerAdConfiguration.getContext(), "c_admob", mediationBannerAdConfiguration.getMediationExtras());
        InMobiBanner inmobibanner = bannerHolder.banner;
        inmobibanner.setExtras(serverConfig.extras);
        inmobibanner.setKeywords("");
        // load() runs last, so the extras and keywords set above apply to this request.
        inmobibanner.load();
    }
}
