// Stand-in for the Pangle ads SDK's app open ad listener (not served by any registry): the events
// TaggedDelegate handles. Ad services are not rebuilt; nothing here shows an ad.
package com.bytedance.sdk.openadsdk.api.open;

public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
