// Stand-in for the Pangle mediation adapter's rewarded ad (not served by any registry): the
// callback that TaggedDelegate reports the ad's events to.
package unnamed;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

public final class RewardedAdHolder {
    public MediationRewardedAdCallback adCallback;
}
