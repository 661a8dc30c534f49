// Stand-in for the Google Mobile Ads Pangle mediation adapter (not served by any registry): only
// its log tag, which TaggedDelegate reads. Ad services are not rebuilt.
package com.google.ads.mediation.pangle;

public final class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
