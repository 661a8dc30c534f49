// Stand-in for the Pangle ads SDK's rewarded ad listener (not served by any registry): the events
// TaggedDelegate handles. Ad services are not rebuilt; nothing here shows an ad.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int errorCode, String errorMessage);
}
