/*
 * Builds, once at class initialization, a lookup from class references to serializer singletons.
 * It covers strings, primitives and their arrays, unsigned wrapper types, UnitResult and Void.
 * Several further entries are optional. Each of these sits in its own try block, so a class
 * missing at runtime drops only that entry and the rest of the map still builds. SERIALIZERS holds
 * the finished map for lookups.
 */
package unnamed;

public abstract class PrimitiveSerializers {
    public static final MapBuilder SERIALIZERS;

    static {
        MapBuilder mapBuilder = new MapBuilder();
        mapBuilder.put(ClassHasher.classOf(String.class), StringSerializer.INSTANCE);
        // Primitive keys use the TYPE class, such as char, so the boxed Character.class would be a
        // different key with no entry here.
        mapBuilder.put(ClassHasher.classOf(Character.TYPE), CharSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(char[].class), CharArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Double.TYPE), DoubleSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(double[].class), DoubleArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Float.TYPE), FloatSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(float[].class), FloatArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Long.TYPE), LongSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(long[].class), LongArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(UnsignedLong.class), UnsignedLongSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Integer.TYPE), IntSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(int[].class), IntArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(UnsignedInt.class), UnsignedIntSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Short.TYPE), ShortSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(short[].class), ShortArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(UnsignedShort.class), UnsignedShortSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Byte.TYPE), ByteSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(byte[].class), ByteArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(UnsignedByte.class), UnsignedByteSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Boolean.TYPE), BooleanSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(boolean[].class), BooleanArraySerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(UnitResult.class), UnitResultSerializer.INSTANCE);
        mapBuilder.put(ClassHasher.classOf(Void.class), VoidSerializer.INSTANCE);
        // the optional entries are skipped when their classes are missing at runtime
        try {
            ClassReference durationClass = ClassHasher.classOf(TimeDuration.class);
            // Reading a static field of TimeDuration inside the try means any NoClassDefFoundError
            // it raises is caught here, before the entry is added.
            int i = TimeDuration.INIT_MARKER;
            mapBuilder.put(durationClass, TimeDurationSerializer.INSTANCE);
        } catch (NoClassDefFoundError unused) {
        }
        // Only NoClassDefFoundError is caught, so any other error escapes and fails initialization
        // of this class.
        try {
            mapBuilder.put(ClassHasher.classOf(UnsignedLongArray.class), UnsignedLongArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError unused2) {
        }
        try {
            mapBuilder.put(ClassHasher.classOf(UnsignedIntArray.class), UnsignedIntArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError unused3) {
        }
        try {
            mapBuilder.put(ClassHasher.classOf(UnsignedShortArray.class), UnsignedShortArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError unused4) {
        }
        try {
            mapBuilder.put(ClassHasher.classOf(UnsignedByteArray.class), UnsignedByteArraySerializer.INSTANCE);
        } catch (NoClassDefFoundError unused5) {
        }
        try {
            mapBuilder.put(ClassHasher.classOf(UuidValue.class), UuidValueSerializer.INSTANCE);
        } catch (NoClassDefFoundError unused6) {
        }
        // Built after all optional puts, so it contains exactly the entries whose classes were
        // available.
        SERIALIZERS = mapBuilder.build();
    }
}
