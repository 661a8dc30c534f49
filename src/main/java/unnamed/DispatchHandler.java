package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Kind 4: the game timer's tick on the main thread. Each tick updates the shown time and the hint
 * prompt, then comes again just after the next whole second while the timer runs.
 */
public final class DispatchHandler extends Handler {
    public final Object owner;
    public final int kind;

    public DispatchHandler(Object owner, int kind) {
        super(Looper.getMainLooper());
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message message) {
        GameTimer timer = (GameTimer) owner;
        if (timer.running) {
            int delay = 1010 - (int) (timer.updateHintTimer() % 1000L);
            sendMessageDelayed(obtainMessage(0), delay);
        }
    }
}
