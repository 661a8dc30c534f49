/*
 * Converts the parameterless Start entity to and from JSON: writing gives an object whose "type"
 * is "start", and reading returns a new Start. Both directions cast their inputs, so a value that
 * is not a Start, or data that is not a JSONObject, throws ClassCastException.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class StartSerializer implements Serializer, TemplateDeserializer {
    @Override
    public final EntityTemplate deserialize(ParsingContext context, EntityTemplate template, Object data) {
        Start start = (Start) template;
        JSONObject object = (JSONObject) data;
        return new Start();
    }

    @Override
    public final Object serialize(ParsingContext context, Object value) {
        Start start = (Start) value;
        return JsonUtils.jsonObjectOf(context, "type", "start");
    }
}
