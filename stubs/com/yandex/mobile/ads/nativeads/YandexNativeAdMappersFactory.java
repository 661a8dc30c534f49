// Stand-in for the Yandex AdMob-mediation adapter's native-ad mapper factory, which no registry
// here serves. Only its default constructor is called.
package com.yandex.mobile.ads.nativeads;

public class YandexNativeAdMappersFactory {
}
