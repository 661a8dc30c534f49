/*
 * Property accessor for Timestamp's nanoseconds; the shared NANOSECONDS instance reads field c of
 * a receiver, which must be a Timestamp or the cast throws.
 */
package unnamed;

import com.google.firebase.Timestamp;

public final class TimestampNanosecondsProperty extends PropertyAccessor {
    public static final TimestampNanosecondsProperty NANOSECONDS = new TimestampNanosecondsProperty(Timestamp.class, "nanoseconds", "getNanoseconds()I", 0);

    @Override
    public final Object get(Object receiver) {
        return ((Timestamp)receiver).c;
    }

    public TimestampNanosecondsProperty(Class owner, String name, String signature, int flags) {
        super(owner, name, signature, flags);
    }
}
