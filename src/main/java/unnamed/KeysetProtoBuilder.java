/*
 * Builder over the shared protobuf base whose clone returns a copy, with the inherited default
 * instance.
 */
package unnamed;

public final class KeysetProtoBuilder extends ProtoMessageBase implements ProtoBuilderContract {
    public KeysetProtoBuilder(com.google.crypto.tink.shaded.protobuf.e e1) {
        super(e1);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.e getDefaultInstanceForType() {
        return defaultInstance;
    }
}
