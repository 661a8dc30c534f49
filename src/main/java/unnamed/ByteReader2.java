/*
 * Single read method taking a byte array, an offset and a length, and returning an int.
 */
package unnamed;

public interface ByteReader2 {
   int read(byte[] buffer, int offset, int length);
}
