/*
 * Contract for turning a stored value into bytes and back, plus a default value. readFrom and
 * writeTo take a Continuation, and readFrom may throw CorruptionException on unreadable input.
 */
package unnamed;

import androidx.datastore.core.CorruptionException;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface StreamSerializer {
    Object getDefaultValue();

    Object readFrom(InputStream inputStream, Continuation continuation) throws CorruptionException;

    Object writeTo(Object type, OutputStream outputStream, Continuation continuation) throws IOException;
}
