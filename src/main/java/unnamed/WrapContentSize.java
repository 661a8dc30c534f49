/*
 * Stateless size value: its hash comes from its class alone and is cached after first use, and its
 * JSON form holds only a type tag.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

/**
 * Size that wraps content.
 */
public final class WrapContentSize implements Hashable, JSONSerializable {
    public Integer cachedHash;

    @Override
    public final int hash() {
        Integer num = cachedHash;
        if (num != null) {
            return num.intValue();
        }
        return cachedHash = Integer.valueOf(KotlinClasses.of(WrapContentSize.class).hashCode());
    }

    @Override
    public final JSONObject writeToJSON() {
        WrapContentSizeJsonParser value = (WrapContentSizeJsonParser) BuiltInParserKt.getBuiltInParserComponent().h5.getValue();
        ParsingContext context = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject object = new JSONObject();
        // Writes "wrap_content" under key "type"; the class has no other fields to write.
        JsonPropertyParser.write(context, object, "type", "wrap_content");
        return object;
    }
}
