/*
 * Converts a wrap-content size between its value object and JSON. serialize writes the
 * "constrained" expression, "max_size" and "min_size" through the provider's size validator, and
 * the fixed type "wrap_content". deserialize reads the same three fields back as optional. The
 * Object-typed overrides only cast and delegate.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class WrapContentSerializer implements Serializer, Deserializer {
    public final PaddingsSerializer provider;

    public WrapContentSerializer(PaddingsSerializer component) {
        this.provider = component;
    }

    public final JSONObject serialize(ParsingContext parsingContext, WrapContentValue wrapContentValue) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, json, "constrained", wrapContentValue.constrained);
        // The same provider.sizeValidator is used both for writing and for reading the sizes,
        // which keeps the two directions symmetric.
        JsonPropertyParser.write(parsingContext, json, "max_size", wrapContentValue.maxSize, provider.sizeValidator);
        JsonPropertyParser.write(parsingContext, json, "min_size", wrapContentValue.minSize, provider.sizeValidator);
        JsonPropertyParser.write(parsingContext, json, "type", "wrap_content");
        return json;
    }

    public final WrapContentValue deserialize(ParsingContext parsingContext, JSONObject json) {
        // "constrained" is read as an optional boolean expression, with ANY_TO_BOOLEAN converting
        // raw JSON values. Neither size is required either.
        Expression expression = JsonExpressionParser.readOptionalExpression(parsingContext, json, "constrained", TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN);
        SizeValue sizeValue = (SizeValue) JsonPropertyParser.readOptional(parsingContext, json, "max_size", provider.sizeValidator);
        SizeValue sizeValue2 = (SizeValue) JsonPropertyParser.readOptional(parsingContext, json, "min_size", provider.sizeValidator);
        // The argument order is max, then min, then constrained. The two sizes share a type, so
        // swapping them would still compile but exchange the limits.
        return new WrapContentValue(sizeValue, sizeValue2, expression);
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object data) {
        return deserialize(parsingContext, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return serialize(parsingContext, (WrapContentValue) value);
    }
}
