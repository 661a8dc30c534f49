/*
 * Converts between JSON objects and RelativeTemplate, reading and writing its value field. The
 * interface methods deserialize and serialize only cast their arguments and delegate to the two
 * static helpers.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

/**
 * Reads and writes the template of the "relative" type.
 */
public final class RelativeTemplateSerializer implements Serializer, TemplateDeserializer {
    public static RelativeTemplate parseRelativeTemplate(ParsingContext context,
                                                         RelativeTemplate parent,
                                                         JSONObject obj) {
        // allowOverride is captured from the caller's context before that context is restricted.
        // The restricted context is what gets passed down, while the original flag is passed
        // separately.
        boolean allowOverride = context.getAllowPropertyOverride();
        ParsingContext noOverrideContext = ParsingContextKt.restrictPropertyOverride(context);
        // The parent's value is passed in alongside the JSON when a parent exists, and null
        // otherwise.
        return new RelativeTemplate(JsonFieldParser.readFieldWithExpression(noOverrideContext,
                                                                            obj,
                                                                            "value",
                                                                            RelativeValidators.VALUE_VALIDATOR,
                                                                            allowOverride,
                                                                            parent != null ? parent.value : null,
                                                                            RelativeParsers.VALUE_READER));
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate parent, Object data) {
        // parent must be a RelativeTemplate or null, and data must be a JSONObject; other types
        // fail the cast with ClassCastException.
        return parseRelativeTemplate(context, (RelativeTemplate) parent, (JSONObject) data);
    }

    public static JSONObject toJsonRelative(ParsingContext context, RelativeTemplate entity) {
        // The type tag "relative" is written first, so the output names its template type; value
        // is then added with VALUE_WRITER.
        JSONObject object = JsonUtils.createObject(context, "type" , "relative");
        JsonFieldParser.writeExpressionField(context, object, "value", entity.value, RelativeParsers.VALUE_WRITER);
        return object;
    }

    @Override
    public final Object serialize(ParsingContext context, Object entity) {
        // entity must be a RelativeTemplate; the result is the JSONObject built by toJsonRelative.
        return toJsonRelative(context, (RelativeTemplate) entity);
    }
}
