package unnamed;

import android.content.Context;

import androidx.profileinstaller.ProfileInstaller;

/**
 * Installs the app's baseline profile. Kind 1 writes it on the calling thread; kind 2 (the
 * delayed start-up task) hands that work to a background thread.
 */
public final class ProfileInstallRunnable implements Runnable {
    public final Context context;
    public final int kind;

    public ProfileInstallRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            new Thread(new ProfileInstallRunnable(context, 1)).start();
        } else {
            ProfileInstaller.writeProfile(context);
        }
    }
}
