/*
 * Protobuf message with an int version (field 1) and a byte-string key value (field 3), built on
 * the shaded protobuf runtime. A single DEFAULT_INSTANCE, made in the static block, backs parsing,
 * building and the dispatch in i.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

public final class KeyProto extends com.google.crypto.tink.shaded.protobuf.e {
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyProto DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int version_;
    /**
     * Starts as ByteString.EMPTY, so a fresh message returns an empty value rather than null.
     */
    private ByteString keyValue_ = ByteString.EMPTY;

    static {
        KeyProto keyProto = new KeyProto();
        DEFAULT_INSTANCE = keyProto;
        com.google.crypto.tink.shaded.protobuf.e.v(KeyProto.class, keyProto);
    }

    public static KeyProto parseFrom(ByteString byteString, RegistryConfig registryConfig) throws InvalidProtocolBufferException {
        return (KeyProto) com.google.crypto.tink.shaded.protobuf.e.s(DEFAULT_INSTANCE, byteString, registryConfig);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.l();
    }

    public static void setKeyValue(KeyProto keyProto, ByteString keyValue) {
        // getClass throws NullPointerException when keyProto is null, so a null message fails
        // before the write.
        keyProto.getClass();
        keyProto.keyValue_ = keyValue;
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.h();
    }

    @Override
    public final Object i(int method) {
        switch (JsonUtils.toOrdinal(method)) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                // throw null raises a NullPointerException, so case 1 and any unlisted code fail.
                throw null;
            case 2:
                // The runtime finds the backing fields by these names, so renaming version_ or
                // keyValue_ breaks the message.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"version_", "keyValue_"});
            case 3:
                return new KeyProto();
            case 4:
                return new Builder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                // The parser is created once under double-checked locking; PARSER is volatile, so
                // other threads see a fully built parser without taking the lock.
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (KeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new ParserImpl();
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    public final ByteString getKeyValue() {
        return this.keyValue_;
    }

    public final int getVersion() {
        return this.version_;
    }
}
