/*
 * Base for typed value holders that can be written to JSON. getValue returns the value field of
 * whichever of eight known subclasses this object is. writeToJSON passes this object, with the
 * built-in parsing context, to a serializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class ValueContainer implements JSONSerializable, JsonTemplate {
    public final Object getValue() {
        Object value;
        if (this instanceof StringValue) {
            value = ((StringValue) this).value;
        } else if (this instanceof IntegerValue) {
            value = ((IntegerValue) this).value;
        } else if (this instanceof NumberValue) {
            value = ((NumberValue) this).value;
        } else if (this instanceof ColorValue) {
            value = ((ColorValue) this).value;
        } else if (this instanceof BooleanValue) {
            value = ((BooleanValue) this).value;
        } else if (this instanceof UrlValue) {
            value = ((UrlValue) this).value;
        } else if (this instanceof DictValue) {
            value = ((DictValue) this).value;
        } else if (this instanceof ArrayValue) {
            value = ((ArrayValue) this).value;
        } else {
            // A subclass outside the eight checked logs an error and yields null.
            Log2.error();
            value = null;
        }
        return value;
    }

    @Override
    public final JSONObject writeToJSON() {
        return ((TemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().f9.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
