/*
 * Converts a color value to and from JSON. Writing adds a type of color and puts the color
 * expression under value, turning color ints into strings. Reading takes only value, parses
 * strings into color ints and checks them with the color type helper.
 */
package unnamed;

import com.yandex.div.internal.parser.JsonExpressionParser;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ColorExpressionSerializer implements Serializer, Deserializer {

    public static JSONObject serializeColor(ParsingContext parsingContext, ColorValue value) {
        JSONObject object = JsonUtils.createTyped(parsingContext, "type", "color");
        JsonExpressionParser.writeExpression(parsingContext, object, "value", value.value, ParsingConvertersKt.COLOR_INT_TO_STRING);
        return object;
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return serializeColor(parsingContext, (ColorValue) value);
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object o) {
        // The type key is not read here, so any object whose value field parses as a color
        // decodes.
        JSONObject data = (JSONObject) o;
        return new ColorValue(JsonExpressionParser.readExpression(parsingContext, data, "value", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT));
    }
}
