/*
 * Routes a Play services Task completion to one of five handlers chosen by kind. Kind 0 touches
 * the save-games file or reports a sign-out failure, 1 saves a time zone topic, 2 stores a string
 * result, 3 copies fetched remote config values into preferences and ad settings, and the default
 * resumes a coroutine. target must be of the type the chosen kind casts to.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Objects;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

import le.lenovo.sudoku.R;
import le.lenovo.sudoku.activities.AccountActivity;
import le.lenovo.sudoku.activities.MainActivity;
import le.lenovo.sudoku.helpers.MyPreferences;

public final class TaskCompleteHandler implements OnCompleteListener {
    public final int kind;
    public final Object target;

    public TaskCompleteHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task task) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // On success, the last-modified time of the local save_games.db file is set to 0,
                // the epoch. On failure, the sign_out_failed message is shown anchored to the
                // drawer layout.
                AccountActivity accountActivity = (AccountActivity) obj;
                if (task.isSuccessful()) {
                    accountActivity.getDatabasePath("save_games.db").setLastModified(0L);
                    return;
                }
                task.getException();
                AppServices.getInstance(accountActivity).showMessageRes(accountActivity, accountActivity.findViewById(R.id.drawerLayout), R.string.sign_out_failed, 0);
                return;
            case 1:
                // primary must be the MainActivity and secondary the topic string. Only a
                // successful task writes it, under timezonetopic, with a synchronous commit.
                AccountTaskListener authTaskHandler = (AccountTaskListener) obj;
                if (task.isSuccessful()) {
                    String str = (String) authTaskHandler.secondary;
                    ((MainActivity) authTaskHandler.primary).preferences.getEditor().putString("timezonetopic", str).commit();
                }
                Objects.toString(task.getException());
                return;
            case 2:
                // On failure the previous taskResult stays in place.
                if (!task.isSuccessful()) {
                    int i = MainActivity.DEFAULT_STATE;
                    task.getException();
                    return;
                }
                ((ConfigHolder) obj).taskResult = (String) task.getResult();
                int i2 = MainActivity.DEFAULT_STATE;
                return;
            case 3:
                // AppServices must hold a FirebaseRemoteConfig in remoteConfig, a MyPreferences in
                // preferences and an AdManager in adConfig.
                AppServices appServices = (AppServices) obj;
                if (task.isSuccessful()) {
                    FirebaseRemoteConfig remoteConfigClient2 = (FirebaseRemoteConfig) appServices.remoteConfig;
                    MyPreferences myPreferences2 = (MyPreferences) appServices.preferences;
                    myPreferences2.getClass();
                    // A null remote config skips the preference copies, but the ad unit ids below
                    // are still updated.
                    if (remoteConfigClient2 != null) {
                        String value = remoteConfigClient2.getString("GameExpGoldConfig");
                        // Each value is written with its own commit, so the earlier keys persist
                        // even if a later step throws.
                        myPreferences2.getEditor().putString("gameexpgoldconfigurations", value).commit();
                        String value2 = remoteConfigClient2.getString("GameItemConfig");
                        myPreferences2.getEditor().putString("gameitemconfigurations", value2).commit();
                        String value3 = remoteConfigClient2.getString("Sudoku_StartUp_Native_Advanced");
                        myPreferences2.getEditor().putString("startupkey", value3).commit();
                        String value4 = remoteConfigClient2.getString("Native_Format_Type_StartUp");
                        myPreferences2.getEditor().putString("startuptype", value4).commit();
                        // Only a positive count other than 3 replaces BuildInfo.hintRewardCount; a
                        // non-numeric value leaves it as it is.
                        try {
                            int parseInt = Integer.parseInt(remoteConfigClient2.getString("HintRewardCount"));
                            if (parseInt > 0 && parseInt != 3) {
                                BuildInfo.hintRewardCount = parseInt;
                            }
                        } catch (NumberFormatException ignored) {
                        }
                    }
                    AdManager adManager = (AdManager) appServices.adConfig;
                    appServices.getRemoteString("AdsVendor");
                    String remoteString = appServices.getRemoteString("Sudoku_Reward_Video_Hint");
                    String remoteString2 = appServices.getRemoteString("Sudoku_Reward_Video");
                    adManager.getClass();
                    // The hint reward video id is stored as interstitialAdUnitId, and the plain
                    // reward video id as rewardedAdUnitId.
                    adManager.interstitialAdUnitId = remoteString;
                    adManager.rewardedAdUnitId = remoteString2;
                    return;
                }
                // An unsuccessful fetch changes nothing.
                return;
            default:
                // Any kind above 3 treats target as a coroutine continuation.
                CancellableContinuation continuation2 = (CancellableContinuation) obj;
                Exception exception = task.getException();
                // The exception is checked before cancellation, so any task with an exception
                // resumes with a failure result. A cancelled task without one cancels the
                // continuation.
                if (exception == null) {
                    if (task.isCanceled()) {
                        continuation2.cancel(null);
                        return;
                    } else {
                        // The raw result is passed to resumeWith, and a Kotlin Result treats a raw
                        // value as success.
                        continuation2.resumeWith(task.getResult());
                        return;
                    }
                }
                continuation2.resumeWith(ResultKt.createFailure(exception));
                return;
        }
    }
}
