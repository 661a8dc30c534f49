package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * FilterInputStream, который проверяет, что из потока прочитано ожидаемое количество байт.<br>
 * После каждой операции read вызывается recordRead, которая либо
 * увеличивает счётчик, либо (при конце потока) проверяет недочитанное.
 */
public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

     public LengthCheckingInputStream(InputStream input, long expectedLength) {
        super(input);
        this.expectedLength = expectedLength;
    }

    @Override
    public synchronized int available() throws IOException {
        return (int)Math.max(expectedLength - bytesRead, in.available());
    }

    /**
     * Обработать результат read(): либо увеличить счётчик (n >= 0),
     * либо (конец потока, n < 0) — проверить, что дочитали ожидаемое.
     */
    public void recordRead(int n) throws IOException {
        // End of stream (n < 0) throws only on a shortfall. Reading more than expectedLength
        // passes silently. Example: expected 100, read 60, then end of stream gives an
        // IOException.
        if (n < 0) {
            long missing = expectedLength - this.bytesRead;
            if (missing > 0L) {
                throw new IOException(
                        StringUtils.builderWith(expectedLength, "Failed to read all expected data, expected: ", ", but read: ")
                                .append(bytesRead).toString());
            }
            return;
        }
        // A zero-length read leaves the count unchanged.
        bytesRead += n;
    }

    @Override
    public synchronized int read() throws IOException {
        int b = super.read();
        // A byte read counts as 1; end of stream passes -1 so the length check runs.
        recordRead(b >= 0 ? 1 : -1);
        return b;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        // Goes through the three-argument read so the bytes are counted exactly once.
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int n = super.read(buffer, offset, length);
        recordRead(n);
        return n;
    }
}
