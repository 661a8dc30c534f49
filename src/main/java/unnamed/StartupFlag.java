package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Set once per process by the first home screen that runs its one-time start work. */
public final class StartupFlag {
    public static final AtomicBoolean started = new AtomicBoolean(false);
}
