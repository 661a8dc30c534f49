package unnamed;

/**
 * What AdManager.loadRewardedAd tells the screen that asked for a rewarded ad (the rate dialog's
 * StateHolder of kind 9).
 */
public interface RewardListener {
    /** An ad is ready: the dialog's positive button may be used. */
    void onButtonEnable();

    /** No ad could be had: the dialog says so and its positive button changes accordingly. */
    void onLimitReached();

    /** The shown ad was closed: the next one is loaded. */
    void onShow();
}
