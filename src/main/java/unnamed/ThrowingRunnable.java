package unnamed;

import java.io.IOException;

/**
 * A task that may fail with an IOException (MultiCallbackAdapter kind 0 closes, other kinds start
 * a response).
 */
public interface ThrowingRunnable {
    void runThrowing() throws IOException;
}
