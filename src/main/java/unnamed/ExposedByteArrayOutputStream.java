package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
  /** Returns the internal buffer containing the data written to the stream. */
  public final byte[] getBuffer() {
    return java.util.Objects.requireNonNull(buf);
  }

  public ExposedByteArrayOutputStream(int size) {
    super(size);
  }
}
