/*
 * Serializes a template that has no fields into a JSON object holding only its type.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ModalTemplate implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        // Resolves the lazily created serializer; a modal template only carries its type.
        BuiltInParserKt.getBuiltInParserComponent().N8.getValue();
        ParsingContext pc = BuiltInParserKt.getBuiltInParsingContext();
        JSONObject object = new JSONObject();
        // Each call builds a fresh object, so the result is always {"type": "modal"}, written with
        // the built-in context.
        JsonPropertyParser.write(pc, object, "type", "modal");
        return object;
    }
}
