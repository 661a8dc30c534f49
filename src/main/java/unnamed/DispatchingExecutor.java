/*
 * Executor whose strategy number decides where a runnable goes: 0 runs it at once on the calling
 * thread, 2 drops it, and 1, 3, 4 and every other value hand it to four different external
 * executors or helpers.
 */
package unnamed;

import com.yandex.div.core.dagger.DivKitHistogramsModule;

import java.util.concurrent.Executor;

import org.chromium.net.Proxy;

public final class DispatchingExecutor implements Executor {
    public final int strategy;

    public DispatchingExecutor(int i) {
        this.strategy = i;
    }

    private final void discard(Runnable runnable) {
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.strategy) {
            case 0:
                // Runs synchronously, so an exception from the runnable reaches the caller of
                // execute.
                runnable.run();
                return;
            case 1:
                zi.T().l.m.execute(runnable);
                return;
            case 2:
                return;
            case 3:
                DivKitHistogramsModule.a(runnable);
                return;
            case 4:
                Proxy.a(runnable);
                return;
            default:
                yads.os1.a(runnable);
                return;
        }
    }
}
