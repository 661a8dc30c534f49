/*
 * A buffered output stream that, once closed, can be pointed at a new target with reset; close
 * flushes and closes the target and rethrows the first failure without declaring it.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

public final class ReusableBufferedOutputStream extends BufferedOutputStream {
    public boolean closed;

    public ReusableBufferedOutputStream(OutputStream outputStream) {
        super(outputStream);
    }

    public ReusableBufferedOutputStream(OutputStream outputStream, int bufferSize) {
        super(outputStream, bufferSize);
    }

    /**
     * Allowed only after close, since checkState throws otherwise; setting count to 0 drops any
     * bytes still buffered.
     */
    public final void reset(OutputStream outputStream) {
        Assertions.checkState(closed);
        this.out = outputStream;
        this.count = 0;
        this.closed = false;
    }

    @Override
    public final void close() {
        // closed is set first, so reset works even if flushing or closing fails, and a flush
        // failure still lets out.close run.
        this.closed = true;
        Throwable th = null;
        try {
            flush();
        } catch (Throwable th2) {
            th = th2;
        }
        try {
            this.out.close();
        } catch (Throwable th3) {
            if (th == null) {
                th = th3;
            }
        }
        if (th != null) {
            sneakyThrow(th);
        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
