/*
 * Runs work on a Choreographer frame in one of two modes, fixed by which constructor was used.
 * Mode 0 runs the given Runnable at once. Mode 1 schedules a ProfileInstallRunnable for the stored
 * context on the main looper after a randomized delay.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

/** Choreographer.FrameCallback: обёрточный Runnable ИЛИ deferred Handler-delay. */
public final class ProfileFrameTask implements Choreographer.FrameCallback {
    public final int mode;
    public final Object payload;
    public ProfileFrameTask(Runnable runnable) {
        this.mode = 0;
        this.payload = runnable;
    }
    public ProfileFrameTask(ProfileInstallerInitializer initializer, Context context) {
        this.mode = 1;
        this.payload = context;
    }
    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (this.mode) {
        case 0:
            ((Runnable)this.payload).run();
            return;
        default:
            Context context = (Context)this.payload;
            // From API 28, Handler.createAsync gives a handler whose messages are not held back by
            // sync barriers; older versions use a plain main-looper handler.
            Handler handler = Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
            // Math.max(1000, 1) is always 1000, so jitter lies in 0..999 and the delay spans 5000
            // to 5999 ms; for jitter 250 the post fires after 5250 ms.
            int jitter = new Random().nextInt(Math.max(1000, 1));
            handler.postDelayed(new ProfileInstallRunnable(context, 2), ((long)(jitter + 5000)));
        }
    }
}
