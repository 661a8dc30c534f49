// Stand-in for the Pangle mediation adapter's app open ad (not served by any registry): the
// callback that TaggedDelegate reports the ad's events to.
package unnamed;

import com.google.android.gms.ads.mediation.MediationAdCallback;

public final class AppOpenAdHolder {
    public MediationAdCallback adCallback;
}
