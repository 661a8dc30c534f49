/*
 * Converts a cloud-shaped entity between JSONObject and CloudEntity for the Div serialization
 * framework. read takes color and corner_radius as expressions and an optional paddings object
 * through the edge-insets serializer held by the injected PaddingsSerializer. write emits those
 * same three keys plus a "type" key set to "cloud". The untyped deserialize and serialize
 * overrides cast their argument and delegate to read and write.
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

public final class CloudSerializer implements Serializer, Deserializer {

    public final PaddingsSerializer paddingsSerializer;

    public CloudSerializer(PaddingsSerializer paddingsSerializer) {
        this.paddingsSerializer = paddingsSerializer;
    }

    public final CloudEntity read(ParsingContext parsingContext, JSONObject json) {
        // Color strings are converted to color ints by STRING_TO_COLOR_INT.
        Expression color = JsonExpressionParser.readExpression(parsingContext, json, "color", TypeHelpersKt.TYPE_HELPER_COLOR, ParsingConvertersKt.STRING_TO_COLOR_INT);
        // Numbers are narrowed to int, and the value is also passed to
        // Resolver.cornerRadiusValidator.
        Expression cornerRadius = JsonExpressionParser.readExpression(parsingContext, json, "corner_radius", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT, Resolver.cornerRadiusValidator);
        // readOptional is used because paddings may be missing from json.
        return new CloudEntity(color, cornerRadius, (EdgeInsets) JsonPropertyParser.readOptional(parsingContext, json, "paddings", this.paddingsSerializer.edgeInsetsSerializer));
    }

    public final JSONObject write(ParsingContext parsingContext, CloudEntity cloudEntity) {
        JSONObject json = new JSONObject();
        JsonExpressionParser.writeExpression(parsingContext, json, "color", cloudEntity.color, ParsingConvertersKt.COLOR_INT_TO_STRING);
        JsonExpressionParser.writeExpression(parsingContext, json, "corner_radius", cloudEntity.cornerRadius);
        JsonPropertyParser.write(parsingContext, json, "paddings", cloudEntity.paddings, this.paddingsSerializer.edgeInsetsSerializer);
        // read never looks at this type key; it only appears in written output.
        JsonPropertyParser.write(parsingContext, json, "type", "cloud");
        return json;
    }

    @Override
    public final Object deserialize(ParsingContext parsingContext, Object obj) {
        // A ClassCastException is thrown if obj is not a JSONObject.
        return read(parsingContext, (JSONObject) obj);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return write(parsingContext, (CloudEntity) obj);
    }
}
