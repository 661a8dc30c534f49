/*
 * Converts an integer expression to and from a JSON object tagged with type "fixed", keeping the
 * expression under the "value" key. The static methods do the work; the interface methods only
 * cast their argument and delegate.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class FixedIntegerJsonConverter implements Serializer, Deserializer {
    public static ExpressionValue deserializeFixed(ParsingContext parsingContext, JSONObject json) {
        // The value is read as an int expression, with numbers converted by NUMBER_TO_INT and
        // checked by VALUE_VALIDATOR.
        return new ExpressionValue(JsonExpressionParser.readExpression(parsingContext, json, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, ParsingDefaults.VALUE_VALIDATOR));
    }

    public static JSONObject serializeFixed(ParsingContext parsingContext, ExpressionValue expressionValue) {
        // The type tag is written before the value, so the output names its kind beside the
        // expression.
        JSONObject json = JsonUtils.createWithType(parsingContext, "type", "fixed");
        JsonExpressionParser.writeExpression(parsingContext, json, "value", expressionValue.expression);
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        return deserializeFixed(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return serializeFixed(parsingContext, (ExpressionValue) obj);
    }
}
