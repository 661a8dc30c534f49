// Stand-in for the Pangle ads SDK's reward item (not served by any registry); TaggedDelegate only
// receives it.
package com.bytedance.sdk.openadsdk.api.reward;

public interface PAGRewardItem {
}
