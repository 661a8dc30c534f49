/*
 * Converts a TransformTemplate to and from JSON with three fields. pivot_x and pivot_y go through
 * the pivotSerializer of the PaddingsSerializer given at construction, and rotation is a number or
 * expression read as a double. serialize forwards to writeJson, and deserialize builds a new
 * template from a JSON object, taking each missing field from a parent template when one is given.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class PivotTransformSerializer implements Serializer, TemplateDeserializer {
    public final PaddingsSerializer dependencies;

    public PivotTransformSerializer(PaddingsSerializer paddingsSerializer) {
        this.dependencies = paddingsSerializer;
    }

    /**
     * Field names here must match the ones deserialize reads, or a written template would not read
     * back.
     */
    public final JSONObject writeJson(ParsingContext parsingContext, TransformTemplate template) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeField(parsingContext, jSONObject, "pivot_x", template.pivotX, this.dependencies.pivotSerializer);
        JsonFieldParser.writeField(parsingContext, jSONObject, "pivot_y", template.pivotY, this.dependencies.pivotSerializer);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "rotation", template.rotation);
        return jSONObject;
    }

    @Override // com.yandex.div.serialization.TemplateDeserializer
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        TransformTemplate template = (TransformTemplate) entityTemplate;
        JSONObject jSONObject = (JSONObject) obj;
        // The override flag is read from the incoming context before restrictPropertyOverride
        // derives the context passed to the field readers.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // A null parent leaves no fallback, and NUMBER_TO_DOUBLE turns an integer rotation such as
        // 45 into 45.0.
        return new TransformTemplate(JsonFieldParser.readOptionalField(restrictPropertyOverride, jSONObject, "pivot_x", allowPropertyOverride, template != null ? template.pivotX : null, this.dependencies.pivotSerializer), JsonFieldParser.readOptionalField(restrictPropertyOverride, jSONObject, "pivot_y", allowPropertyOverride, template != null ? template.pivotY : null, this.dependencies.pivotSerializer), JsonFieldParser.readOptionalFieldWithExpression(restrictPropertyOverride, jSONObject, "rotation", TypeHelpersKt.TYPE_HELPER_DOUBLE, allowPropertyOverride, template != null ? template.rotation : null, ParsingConvertersKt.NUMBER_TO_DOUBLE));
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return writeJson(parsingContext, (TransformTemplate) obj);
    }
}
