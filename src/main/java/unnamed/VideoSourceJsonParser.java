/*
 * Converts video source entries between JSON and JsonFieldTemplate for the div framework. toJson
 * writes bitrate, mime_type, resolution, url and a fixed type. deserialize reads the same four
 * fields back, using a parent template's fields as fallbacks when one is given.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class VideoSourceJsonParser implements Serializer, TemplateDeserializer {
    /**
     * Supplies the resolutionParser used for the nested resolution object in both directions.
     */
    public final PaddingsSerializer component;

    public VideoSourceJsonParser(PaddingsSerializer paddingsSerializer) {
        this.component = paddingsSerializer;
    }

    public final JSONObject toJson(ParsingContext context, JsonFieldTemplate value) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(context, jSONObject, "bitrate", value.first);
        JsonFieldParser.writeExpressionField(context, jSONObject, "mime_type", value.second);
        JsonFieldParser.writeField(context, jSONObject, "resolution", value.third, this.component.resolutionParser);
        // type is always the literal video_source and is never taken from value.
        JsonPropertyParser.write(context, jSONObject, "type", "video_source");
        // url goes through URI_TO_STRING, so the template holds a URI expression while the JSON
        // holds its string.
        JsonFieldParser.writeExpressionField(context, jSONObject, "url", value.fourth, ParsingConvertersKt.URI_TO_STRING);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (JsonFieldTemplate) obj);
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        JsonFieldTemplate transaction = (JsonFieldTemplate) entityTemplate;
        JSONObject givenData = (JSONObject) obj;
        // The override flag is taken from the incoming context and passed explicitly, while the
        // field readers get the context that restrictPropertyOverride returns.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // bitrate and resolution use the optional readers, and mime_type and url the non-optional
        // ones. Each gets the matching parent template field as fallback, or null with no
        // template. bitrate is converted with NUMBER_TO_INT and url with ANY_TO_URI.
        return new JsonFieldTemplate(JsonFieldParser.readOptionalFieldWithExpression(restrictedContext, givenData, "bitrate", TypeHelpersKt.TYPE_HELPER_INT, allowPropertyOverride, transaction != null ? transaction.first : null, ParsingConvertersKt.NUMBER_TO_INT), JsonFieldParser.readFieldWithExpression(restrictedContext, givenData, "mime_type", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, transaction != null ? transaction.second : null), JsonFieldParser.readOptionalField(restrictedContext, givenData, "resolution", allowPropertyOverride, transaction != null ? transaction.third : null, this.component.resolutionParser), JsonFieldParser.readFieldWithExpression(restrictedContext, givenData, "url", TypeHelpersKt.TYPE_HELPER_URI, allowPropertyOverride, transaction != null ? transaction.fourth : null, ParsingConvertersKt.ANY_TO_URI));
    }
}
