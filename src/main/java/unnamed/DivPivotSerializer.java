/*
 * Converts pivot templates between JSON and typed objects according to the "type" field. Fixed and
 * percentage pivots are read and written by their own parsers, which come lazily from the shared
 * component. Any other type name is looked up as a registered template and resolved against the
 * object. Writing supports only the fixed and percentage kinds.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class DivPivotSerializer implements Serializer, Deserializer {
    public final DivComponent component;

    @Override // com.yandex.div.serialization.Deserializer
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        PivotTemplate pivotTemplate;
        JSONObject jSONObject = (JSONObject) obj;
        // A missing "type" falls back to pivot-fixed, so an object with no type is read as a fixed
        // pivot.
        String type = JsonPropertyParser.readOptionalString(parsingContext, jSONObject, "type");
        if (type == null) {
            type = "pivot-fixed";
        }
        boolean equals = type.equals("pivot-fixed");
        DivComponent divComponent = this.component;
        if (equals) {
            ((FixedPivotJsonParser) divComponent.pivotFixedParser.getValue()).getClass();
            pivotTemplate = new FixedPivotTemplate(FixedPivotJsonParser.read(parsingContext, jSONObject));
        } else if (type.equals("pivot-percentage")) {
            ((PercentagePivotJsonParser) divComponent.pivotPercentageParser.getValue()).getClass();
            // The "value" field is read as a double expression, with numbers converted to double.
            Expression expression = JsonExpressionParser.readExpression(parsingContext, jSONObject, "value",
                    TypeHelpersKt.TYPE_HELPER_DOUBLE, ParsingConvertersKt.NUMBER_TO_DOUBLE);
            pivotTemplate = new PercentagePivotTemplate(new PercentagePivotValue(expression));
        } else {
            // Any other type names a template that has to be resolved against this object
            EntityTemplate orThrow = parsingContext.getTemplates().getOrThrow(type, jSONObject);
            // A template that exists but is of another kind becomes null here. It is then reported
            // as a type mismatch on the "type" field.
            PivotEntityTemplate template = orThrow instanceof PivotEntityTemplate ? (PivotEntityTemplate) orThrow : null;
            if (template == null) {
                throw ParsingExceptionKt.typeMismatch(jSONObject, "type", type);
            }
            // The resolver receives the matched pivot template together with this object to build
            // the concrete pivot.
            pivotTemplate = ((PivotTemplateResolver) divComponent.pivotTemplateResolver.getValue())
                    .resolve(parsingContext, template, jSONObject);
        }
        return pivotTemplate;
    }

    public DivPivotSerializer(DivComponent divComponent) {
        this.component = divComponent;
    }

    @Override // com.yandex.div.serialization.Serializer
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        // The argument is cast to PivotTemplate, so any other object throws ClassCastException.
        return writeValue(parsingContext, (PivotTemplate) obj);
    }

    /**
     * Picks the writer by the template's concrete class. Each branch forces the matching lazy
     * parser and then calls its static write with the template's value.
     */
    public final JSONObject writeValue(ParsingContext parsingContext, PivotTemplate pivotTemplate) {
        if (pivotTemplate instanceof FixedPivotTemplate) {
            FixedPivotJsonParser fixedPivotJsonParser = (FixedPivotJsonParser) this.component.pivotFixedParser.getValue();
            FixedPivotValue fixedPivotValue = ((FixedPivotTemplate) pivotTemplate).value;
            fixedPivotJsonParser.getClass();
            return FixedPivotJsonParser.write(parsingContext, fixedPivotValue);
        }
        if (pivotTemplate instanceof PercentagePivotTemplate) {
            PercentagePivotJsonParser percentagePivotJsonParser = (PercentagePivotJsonParser) this.component.pivotPercentageParser.getValue();
            PercentagePivotValue percentagePivotValue = ((PercentagePivotTemplate) pivotTemplate).value;
            percentagePivotJsonParser.getClass();
            return PercentagePivotJsonParser.write(parsingContext, percentagePivotValue);
        }
        // Reached only when the template is neither a fixed nor a percentage pivot.
        Failures.noWhenBranchMatched();
        return null;
    }
}
