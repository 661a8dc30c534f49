// Stands for Guava's Closer.Suppressor, which the served Guava keeps package-private: what to do
// with an exception thrown while closing.
package unnamed;

import java.io.Closeable;

public interface CloseSuppressor {
    void suppress(Closeable closeable, Throwable thrown, Throwable suppressed);
}
