package unnamed;

import android.net.Uri;

/**
 * The signed-in player (AppServices.profile): ids and names the account flow fills in and the
 * screens read. An empty userId means no one is signed in.
 */
public final class ConfigHolder {
    public String userId = "";
    public String displayName = "";
    public String email = "";
    public String googleId;
    public Uri avatarUri;
    public String firebaseKey;
    public String taskResult;

    public boolean isSignedIn() {
        return userId != null && userId.length() > 0;
    }
}
