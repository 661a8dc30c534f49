/*
 * Converts hide-tooltip action templates to and from JSON. toJson writes the id, which may be an
 * expression, along with the fixed type "hide_tooltip", and serialize only casts and delegates to
 * it. deserialize builds a new template from the JSON and takes a fallback id from the given
 * parent template when one is present.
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

public final class HideTooltipActionParser implements Serializer, TemplateDeserializer {
    public static JSONObject toJson(ParsingContext parsingContext, HideTooltipTemplate value) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, json, "id", value.id);
        JsonPropertyParser.write(parsingContext, json, "type", "hide_tooltip");
        return json;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (HideTooltipTemplate) obj);
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        HideTooltipTemplate value = (HideTooltipTemplate) entityTemplate;
        JSONObject json = (JSONObject) obj;
        // The override flag is read from the caller's original context, while the id is read
        // through a context whose property override is restricted.
        boolean hasOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext context = ParsingContextKt.restrictPropertyOverride(parsingContext);
        return new HideTooltipTemplate(JsonFieldParser.readFieldWithExpression(context, json, "id",
                TypeHelpersKt.TYPE_HELPER_STRING, hasOverride, value != null ? value.id : null));
    }
}
