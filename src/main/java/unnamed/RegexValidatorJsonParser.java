/*
 * Converts regex validators to and from JSON objects under the keys allow_empty, label_id, pattern
 * and variable. The static readFromJson and writeToJson do the work; deserialize and serialize
 * only cast their argument and delegate, fitting the generic Serializer and Deserializer
 * interfaces.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class RegexValidatorJsonParser implements Serializer, Deserializer {
    public static RegexValidator readFromJson(ParsingContext parsingContext, JSONObject jSONObject) {
        // allow_empty may be absent; the reader is given RegexDefaults.ALLOW_EMPTY as its default.
        Expression<Boolean> readOptionalExpression = JsonExpressionParser.readOptionalExpression(parsingContext, jSONObject, "allow_empty", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN, RegexDefaults.ALLOW_EMPTY);
        // A null result still falls back to the same default, so the validator never holds a null
        // allowEmpty.
        if (readOptionalExpression == null) {
            readOptionalExpression = RegexDefaults.ALLOW_EMPTY;
        }
        TypeHelper<String> typeHelper = TypeHelpersKt.TYPE_HELPER_STRING;
        // label_id and pattern go through readExpression, not the optional reader, so unlike
        // allow_empty they get no default; variable is read as a plain string rather than an
        // expression.
        return new RegexValidator(readOptionalExpression, JsonExpressionParser.readExpression(parsingContext, jSONObject, "label_id", typeHelper), JsonExpressionParser.readExpression(parsingContext, jSONObject, "pattern", typeHelper), (String) JsonPropertyParser.read(parsingContext, jSONObject, "variable"));
    }

    public static JSONObject writeToJson(ParsingContext parsingContext, RegexValidator regexValidator) {
        JSONObject jSONObject = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "allow_empty", regexValidator.allowEmpty);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "label_id", regexValidator.labelId);
        JsonExpressionParser.writeExpression(parsingContext, jSONObject, "pattern", regexValidator.pattern);
        // The type key is written with the fixed value regex, though readFromJson never reads it
        // back.
        JsonPropertyParser.write(parsingContext, jSONObject, "type", "regex");
        JsonPropertyParser.write(parsingContext, jSONObject, "variable", regexValidator.variable);
        return jSONObject;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // The object must be a JSONObject, or the cast throws ClassCastException.
        JSONObject jSONObject = (JSONObject) obj;
        return readFromJson(parsingContext, jSONObject);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        RegexValidator regexValidator = (RegexValidator) obj;
        return writeToJson(parsingContext, regexValidator);
    }
}
