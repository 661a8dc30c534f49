package unnamed;

/**
 * The JSON {@code null} value; a singleton whose content is {@code "null"}.
 */
@InferCharset(with = JsonNullSerializer.class)
public final class JsonNull extends PrimitiveElement {
    public static final JsonNull INSTANCE;

    public final ValueSerializer serializer() {
        return JsonNullSerializer.INSTANCE;
    }

    @Override
    public final String describe() {
        return "null";
    }

    static {
        // Created once when the class loads; describe() always returns the text null.
        JsonNull instance = new JsonNull();
        INSTANCE = instance;
    }
}
