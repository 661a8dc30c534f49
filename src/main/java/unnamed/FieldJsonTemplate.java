/*
 * Wraps one template field and serializes it to JSON. It looks up a serializer from the built-in
 * parser component and passes it the built-in parsing context together with this object.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class FieldJsonTemplate implements JSONSerializable, JsonTemplate
{
    public final Field field;
    
    public FieldJsonTemplate(final Field field) {
        this.field = field;
    }
    
    @Override
    public final JSONObject writeToJSON() {
        return ((FieldJsonTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().Z4.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
