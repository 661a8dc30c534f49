/*
 * A stateless format in which every instance counts as equal; intern returns the shared INSTANCE,
 * and hashCode is fixed by the class so it agrees with equals.
 */
package unnamed;

public final class SingletonMarker extends SerializationFormat {
    public static final SingletonMarker INSTANCE = new SingletonMarker();

    @Override // unnamed.SerializationFormat
    public final SerializationFormat intern() {
        return INSTANCE;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof SingletonMarker;
    }

    @Override
    public final int hashCode() {
        return SingletonMarker.class.hashCode();
    }
}
