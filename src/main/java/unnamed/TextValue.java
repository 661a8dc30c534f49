/*
 * Wraps one string as a div value that can be hashed and written to JSON. The hash is computed on
 * first use from the Kotlin class hash plus the text hash, then kept in cachedHash. Because text
 * is final, the cached value stays valid. JSON output goes through the built-in
 * TextValueSerializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class TextValue implements JSONSerializable, Hashable {
    public final String text;
    public Integer cachedHash;

    public TextValue(String text) {
        this.text = text;
    }

    @Override
    public final int hash() {
        // Later calls return the cached value instead of recomputing it.
        Integer num = cachedHash;
        if (num != null) {
            return num.intValue();
        }
        int i = ClassHasher.getKotlinClass(TextValue.class).hashCode();
        int hashCode = text.hashCode() + i;
        cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        TextValueSerializer serializer = (TextValueSerializer) BuiltInParserKt.getBuiltInParserComponent().textValueSerializer.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return TextValueSerializer.serializeValue(builtInParsingContext, this);
    }
}
