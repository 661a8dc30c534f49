/*
 * Value type holding a backend name, an extras byte array and a Priority, with equality and
 * hashing over all three. withPriority builds a new context through TransportEventBuilder, copying
 * the name and extras, and toString shows the extras as Base64.
 */
package unnamed;

import android.util.Base64;

import java.util.Arrays;

public final class TransportContext {

    public final String backendName;

    public final byte[] extras;

    public final Priority priority;

    public TransportContext(String backendName, byte[] extras, Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static TransportEventBuilder builder() {
        TransportEventBuilder builder = new TransportEventBuilder(11);
        builder.priority = Priority.DEFAULT;
        return builder;
    }

    /**
     * A null priority logs a warning and returns null rather than throwing; the backend name is
     * already set on the builder before that check.
     */
    public final TransportContext withPriority(Priority priority) {
        TransportEventBuilder builder = builder();
        builder.setBackendName(this.backendName);
        if (priority == null) {
            TransportLogger.warn("Null priority");
            return null;
        }
        builder.priority = priority;
        builder.payload = this.extras;
        return builder.build();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof TransportContext) {
            TransportContext transportContext = (TransportContext) obj;
            // extras is compared by content, so equal bytes in different arrays match. backendName
            // and priority must be non-null here, or this throws NullPointerException.
            return this.backendName.equals(transportContext.backendName) && Arrays.equals(this.extras, transportContext.extras) && this.priority.equals(transportContext.priority);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the three fields with the multiplier 1000003. Arrays.hashCode hashes extras by
        // content, consistent with equals.
        return this.priority.hashCode() ^ ((((this.backendName.hashCode() ^ 1000003) * 1000003) ^ Arrays.hashCode(this.extras)) * 1000003);
    }

    @Override
    public final String toString() {
        byte[] bArr = this.extras;
        // Flag 2 is Base64.NO_WRAP, so the encoding has no line breaks; null extras print as an
        // empty string.
        return StringUtils.finish(
                new StringBuilder("TransportContext(").append(this.backendName).append(", ").append(this.priority).append(", "),
                bArr == null ? "" : Base64.encodeToString(bArr, 2), ")");
    }
}
