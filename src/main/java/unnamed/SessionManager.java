package unnamed;

import android.content.Context;

/**
 * The per-process session the workshop's creator page takes with getInstance; the page keeps it
 * and reads nothing from it.
 */
public final class SessionManager {
    private static SessionManager instance;

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) instance = new SessionManager();
        return instance;
    }
}
