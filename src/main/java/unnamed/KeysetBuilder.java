/*
 * Builder for KeysetProto. Each setter first calls ensureMutable and then writes into the wrapped
 * instance. clone returns a copy, and the default instance comes from the base class.
 */
package unnamed;

public final class KeysetBuilder extends ProtoMessageBase implements ProtoBuilderContract {
    public KeysetBuilder(com.google.crypto.tink.shaded.protobuf.e e1) {
        super(e1);
    }

    @Override
    public final Object clone() {
        return copy();
    }

    public final void setPrimitiveKey(PrimitiveKeyData primitiveKeyData) {
        // Must come before the write so that a shared or built instance is not changed in place.
        ensureMutable();
        KeysetProto.setPrimitiveKey((KeysetProto) this.instance, primitiveKeyData);
    }

    public final void setTypeUrl(String str) {
        ensureMutable();
        KeysetProto.setTypeUrl((KeysetProto) this.instance, str);
    }

    public final void setValue(ByteString value) {
        ensureMutable();
        KeysetProto.setValue((KeysetProto) this.instance, value);
    }

    @Override
    public final com.google.crypto.tink.shaded.protobuf.e getDefaultInstanceForType() {
        return defaultInstance;
    }
}
