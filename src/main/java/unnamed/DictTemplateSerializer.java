/*
 * Converts a dict-valued template between JSON and DictTemplate. parse reads the name and the dict
 * value, falling back to a parent template's fields when one is given, and toJson writes name, a
 * fixed type tag and value. deserialize and serialize are the interface entry points and only cast
 * their arguments before delegating.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class DictTemplateSerializer implements Serializer, TemplateDeserializer {
    /**
     * The override flag is read from the caller's context before restriction and passed to each
     * read, while the reads themselves receive the restricted context. A null dictTemplate passes
     * null for each parent field.
     */
    public static DictTemplate parse(ParsingContext parsingContext, DictTemplate dictTemplate, JSONObject jsonObject) {
        boolean allowOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        return new DictTemplate(JsonFieldParser.readField(restrictedContext, jsonObject, "name", allowOverride, dictTemplate != null ? dictTemplate.nameField : null), JsonFieldParser.readFieldWithExpression(restrictedContext, jsonObject, "value", TypeHelpersKt.TYPE_HELPER_DICT, allowOverride, dictTemplate != null ? dictTemplate.valueId : null));
    }

    public static JSONObject toJson(ParsingContext parsingContext, DictTemplate dictTemplate) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeField(parsingContext, jSONObject, "name", dictTemplate.nameField);
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "dict");
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "value", dictTemplate.valueId);
        return jSONObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // A non-JSONObject obj or a template of another class makes the cast throw
        // ClassCastException.
        return parse(parsingContext, (DictTemplate) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (DictTemplate) obj);
    }
}
