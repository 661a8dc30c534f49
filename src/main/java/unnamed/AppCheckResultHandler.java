/*
 * Applies the outcome of an app check to a shared AppCheckTokenManager by writing its fields
 * directly, and can restart it afterwards.
 */
package unnamed;

import java.util.Map;

public final class AppCheckResultHandler implements AppCheckListener {
    public final AppCheckTokenManager appCheck;
    public final boolean resumeAfterResult;

    public AppCheckResultHandler(AppCheckTokenManager appCheckTokenManager, boolean resumeAfterResult) {
        this.appCheck = appCheckTokenManager;
        this.resumeAfterResult = resumeAfterResult;
    }

    @Override // unnamed.AppCheckListener
    public final void onResult(Map map) {
        String status = (String) map.get("");
        AppCheckTokenManager appCheckTokenManager = this.appCheck;
        // A matching status clears the failure count; any other status drops the cached token,
        // sets forceTokenRefresh and logs the status.
        if (status.equals("")) {
            appCheckTokenManager.failedCheckCount = 0;
        } else {
            appCheckTokenManager.appCheckToken = null;
            appCheckTokenManager.forceTokenRefresh = true;
            appCheckTokenManager.logger.debug(StringUtils.concat("App check failed: ", status, " (", (String) map.get(""), ")"), null);
        }
        // resume runs after either outcome when the flag is set.
        if (this.resumeAfterResult) {
            appCheckTokenManager.resume();
        }
    }
}
