// Stands for Glide's DefaultImageHeaderParser.Reader, which the served Glide keeps package-private:
// reads an image header from a stream.
package unnamed;

import java.io.EOFException;

public interface HeaderReader {
    int readUnsignedShort() throws EOFException;

    short readUnsignedByte() throws EOFException;

    int readFully(int byteCount, byte[] buffer) throws EOFException;

    long skip(long total);
}
