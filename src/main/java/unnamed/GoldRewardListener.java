package unnamed;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem;

import le.lenovo.sudoku.currency.GoldManager;

/**
 * The rewarded ad of the not-enough-gold dialog (AppServices.showRateDialog, DialogClickHandler
 * mode 2): on the UI thread the earned amount goes to the dialog's GoldManager (its StateHolder's
 * quaternary) and the reward notice (TaskDispatcher kind 15) is shown.
 */
public final class GoldRewardListener implements OnUserEarnedRewardListener {
    public final DialogClickHandler handler;

    public GoldRewardListener(DialogClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onUserEarnedReward(RewardItem reward) {
        StateHolder holder = (StateHolder) handler.primary;
        ((Activity) handler.secondary).runOnUiThread(() -> {
            ((GoldManager) holder.quaternary).addGold(reward.getAmount(), "VideoReward");
            new TaskDispatcher(holder, reward, false, 15).run();
        });
    }
}
