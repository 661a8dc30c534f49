/*
 * Converts shape drawable templates between JSON and ShapeDrawableTemplate, using the nested shape
 * and stroke parsers held by the injected DivComponent. parse reads color as an expression
 * converted from string to color int, shape as a required nested field and stroke as an optional
 * one, inheriting from a parent template when one is given. toJson writes the same three fields,
 * converting color back to a string, then adds the type tag.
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

public final class ShapeDrawableSerializer implements Serializer, TemplateDeserializer {
    /**
     * Source of the shape and stroke template parsers; parse and toJson use the same two, so both
     * directions agree on the nested formats.
     */
    public final DivComponent templates;

    public ShapeDrawableSerializer(DivComponent component) {
        this.templates = component;
    }

    public final ShapeDrawableTemplate parse(ParsingContext parsingContext, ShapeDrawableTemplate shapeDrawableTemplate, JSONObject jsonObject) {
        // The flag comes from the caller's context, but every read gets the restricted context; a
        // null parent template means no field inherits a value.
        boolean allowOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictedContext = ParsingContextKt.restrictPropertyOverride(parsingContext);
        return new ShapeDrawableTemplate(
                JsonFieldParser.readFieldWithExpression(restrictedContext, jsonObject, "color", TypeHelpersKt.TYPE_HELPER_COLOR, allowOverride, shapeDrawableTemplate != null ? shapeDrawableTemplate.colorId : null, ParsingConvertersKt.STRING_TO_COLOR_INT),
                JsonFieldParser.readField(restrictedContext, jsonObject, "shape", allowOverride, shapeDrawableTemplate != null ? shapeDrawableTemplate.shapeField : null, this.templates.shapeJsonTemplateParser),
                JsonFieldParser.readOptionalField(restrictedContext, jsonObject, "stroke", allowOverride, shapeDrawableTemplate != null ? shapeDrawableTemplate.strokeId : null, this.templates.drawableStrokeJsonTemplateParser)
        );
    }

    public final JSONObject toJson(ParsingContext parsingContext, ShapeDrawableTemplate shapeDrawableTemplate) {
        JSONObject jSONObject = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "color", shapeDrawableTemplate.colorId, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonFieldParser.writeField(parsingContext, jSONObject, "shape", shapeDrawableTemplate.shapeField, this.templates.shapeJsonTemplateParser);
        JsonFieldParser.writeField(parsingContext, jSONObject, "stroke", shapeDrawableTemplate.strokeId, this.templates.drawableStrokeJsonTemplateParser);
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "shape_drawable");
        return jSONObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        // The casts throw ClassCastException when obj is not a JSONObject or the template is of
        // another class.
        return parse(parsingContext, (ShapeDrawableTemplate) entityTemplate, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJson(parsingContext, (ShapeDrawableTemplate) obj);
    }
}
