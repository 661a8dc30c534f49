// Stand-in for the Yandex Mobile Ads SDK's native-ad load listener (com.yandex.android:mobileads),
// which no registry here serves. The app calls none of its members.
package com.yandex.mobile.ads.nativeads;

public interface NativeAdLoadListener {
}
