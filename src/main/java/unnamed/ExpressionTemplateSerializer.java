/*
 * Converts expression validator templates to and from JSON. readExpressionTemplate fills a
 * template from the allow_empty, condition, label_id and variable fields. Each read gets the
 * parent template's matching field, or null without a parent. writeExpressionTemplate writes the
 * same fields plus a constant type of expression, and deserialize and serialize only cast their
 * arguments and call these two.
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

public final class ExpressionTemplateSerializer implements Serializer, TemplateDeserializer {

    public static ExpressionValidatorTemplate readExpressionTemplate(ParsingContext context, ExpressionValidatorTemplate parent, JSONObject json) {
        // The override flag is read before restrictPropertyOverride derives the context used for
        // every field read, so it keeps the caller's setting.
        boolean logError = context.getAllowPropertyOverride();
        ParsingContext throwable = ParsingContextKt.restrictPropertyOverride(context);
        return new ExpressionValidatorTemplate(
                JsonFieldParser.readOptionalFieldWithExpression(throwable, json, "allow_empty", TypeHelpersKt.TYPE_HELPER_BOOLEAN,
                        logError, (parent != null) ? parent.allowEmpty : null, ParsingConvertersKt.ANY_TO_BOOLEAN),
                JsonFieldParser.readFieldWithExpression(throwable, json, "condition", TypeHelpersKt.TYPE_HELPER_BOOLEAN,
                        logError, (parent != null) ? parent.condition : null, ParsingConvertersKt.ANY_TO_BOOLEAN),
                JsonFieldParser.readFieldWithExpression(throwable, json, "label_id", TypeHelpersKt.TYPE_HELPER_STRING,
                        logError, (parent != null) ? parent.labelId : null),
                JsonFieldParser.readField(throwable, json, "variable", logError, (parent != null) ? parent.variable : null));
    }

    public static JSONObject writeExpressionTemplate(ParsingContext context, ExpressionValidatorTemplate template) {
        JSONObject jsonObject = new JSONObject();
        JsonFieldParser.writeExpressionField( context, jsonObject, "allow_empty", template.allowEmpty);
        JsonFieldParser.writeExpressionField( context, jsonObject, "condition", template.condition);
        JsonFieldParser.writeExpressionField( context, jsonObject, "label_id", template.labelId);
        // The type field is a fixed value, not taken from the template.
        JsonPropertyParser.write( context, jsonObject, "type", "expression");
        JsonFieldParser.writeField( context, jsonObject, "variable", template.variable);
        return jsonObject;
    }

    @Override
	public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object obj) {
		return readExpressionTemplate(context, (ExpressionValidatorTemplate) template, (JSONObject) obj);
	}

	@Override
	public final Object serialize(ParsingContext context, Object obj) {
		return writeExpressionTemplate(context, (ExpressionValidatorTemplate) obj);
	}
}
