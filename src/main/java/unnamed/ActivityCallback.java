package unnamed;

/**
 * A screen that goes on with what it was doing once an interstitial ad closes, or at once when
 * none is shown (AppServices.showInterstitialAd); the game screen is one.
 */
public interface ActivityCallback {
    void continueAfterInterstitial(int callerId);
}
