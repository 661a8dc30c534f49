/*
 * Templates that extend this class turn themselves into JSON through the shared built-in template
 * serializer. Subclasses cannot override writeToJSON.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class BuiltInJsonTemplate implements JSONSerializable, JsonTemplate {
    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // Each call fetches the serializer lazily from the built-in component and passes it the
        // built-in parsing context along with this template.
        return ((TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().templateSerializer.getValue())
                .writeValue(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
