/*
 * Gives each template subclass writeToJSON by passing itself to the built-in parser component's
 * template JSON writer with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class SerializableTemplate implements JSONSerializable, JsonTemplate {
    @Override
    public final JSONObject writeToJSON() {
        return ((TemplateJsonWriter) BuiltInParserKt.getBuiltInParserComponent().templateJsonWriter.getValue()).toJson(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
