// Stand-in for the BravoTra SDK's networking callback (not served by any registry): the two
// calls CrashCatcher makes.
package com.bravotra.sdk.networking;

import java.util.List;
import java.util.Map;

public interface AsyncCallback {
    void onComplete(int code, Object response, Map<String, List<String>> headers);

    void onError(Exception e);
}
