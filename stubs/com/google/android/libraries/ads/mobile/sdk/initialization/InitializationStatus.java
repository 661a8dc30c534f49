// Stand-in for the GMA next-gen SDK's InitializationStatus (see MobileAds.java). The stand-in has
// no mediation adapters, so there is nothing to report per adapter.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
