/*
 * Builds a Handler bound to the main looper. Mode 1 asks for an asynchronous handler, whose
 * messages are not held back by sync barriers, and any other mode gets an ordinary one.
 */
package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;

public final class MainThreadHandler {
    public final Handler mainHandler;

    public MainThreadHandler(int mode) {
        switch (mode) {
            case 1:
                Looper mainLooper = Looper.getMainLooper();
                Handler handler;
                // From API 28 HandlerCompat.createAsync is used; below that, the hidden
                // Handler(Looper, Callback, boolean) constructor is called by reflection with the
                // flag set to true.
                if (Build.VERSION.SDK_INT >= 28) {
                    handler = HandlerCompat.createAsync(mainLooper);
                } else {
                    try {
                        handler = (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, Boolean.TYPE).newInstance(mainLooper, null, Boolean.TRUE);
                    } catch (IllegalAccessException | InstantiationException | NoSuchMethodException unused) {
                        // If that constructor is absent or inaccessible, a plain synchronous
                        // handler is used instead.
                        handler = new Handler(mainLooper);
                    } catch (InvocationTargetException e) {
                        // Exceptions thrown inside the constructor are unwrapped, so callers see
                        // the original RuntimeException or Error.
                        Throwable cause = e.getCause();
                        if (cause instanceof RuntimeException) {
                            throw ((RuntimeException) cause);
                        }
                        if (cause instanceof Error) {
                            throw ((Error) cause);
                        }
                        ExceptionThrower.throwCause(cause);
                        throw null;
                    }
                }
                this.mainHandler = handler;
                return;
            default:
                this.mainHandler = new Handler(Looper.getMainLooper());
                return;
        }
    }
}
