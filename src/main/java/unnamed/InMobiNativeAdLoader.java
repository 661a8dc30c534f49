/*
 * Loads an InMobi native ad for AdMob mediation. bindAd builds an extras map from the
 * configuration's context and mediation extras under the tag c_admob, sets it on the InMobiNative
 * held by the delegate, clears the keywords and starts the load. The constructor only passes the
 * configuration, callback, initializer and loader to the base class.
 */
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import java.util.HashMap;

public final class InMobiNativeAdLoader extends BaseNativeAdLoader {
    @Override
    public final void bindAd(TaggedDelegate initListener) {
        MediationNativeAdConfiguration mediationNativeAdConfiguration = this.b;
        HashMap keywordsMap = ej0.g(mediationNativeAdConfiguration.getContext(), "c_admob", mediationNativeAdConfiguration.getMediationExtras()).b;
        ((InMobiNative) initListener.delegate).setExtras(keywordsMap);
        InMobiNative inMobiNative = (InMobiNative) initListener.delegate;
        inMobiNative.setKeywords("");
        inMobiNative.load();
    }

    public InMobiNativeAdLoader(MediationNativeAdConfiguration mediationNativeAdConfiguration, MediationAdLoadCallback mediationAdLoadCallback, a43 inMobiInitializer, r33 adLoader) {
        super(mediationNativeAdConfiguration, mediationAdLoadCallback, inMobiInitializer, adLoader);
    }
}
