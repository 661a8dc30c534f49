// Stand-in for the Google Mobile Ads mediation load callback (play-services-ads), which no registry
// here serves. The app only holds it (StateHolder kind 13) and calls none of its members.
package com.google.android.gms.ads.mediation;

public interface MediationAdLoadCallback<A, C> {
}
