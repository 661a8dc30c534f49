// Stand-in for the Pangle ads SDK's native ad (not served by any registry): only the member that
// ClickHandler calls. Ad services are not rebuilt; nothing here loads or creates an ad.
package com.bytedance.sdk.openadsdk.api.nativeAd;

public interface PAGNativeAd {
    /** Opens the ad's privacy page (the click on the ad's logo). */
    void showPrivacyActivity();
}
