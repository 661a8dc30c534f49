/*
 * Holds four template fields and produces its JSON by passing itself, with the built-in parsing
 * context, to a ContainerTemplateSerializer taken from the built-in parser component.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class ContainerTemplate implements JSONSerializable, JsonTemplate {
    public final Field typeField;
    public final Field valueField;
    public final Field idField;
    public final Field nameField;

    public ContainerTemplate(Field typeField, Field valueField, Field idField, Field nameField) {
        this.typeField = typeField;
        this.valueField = valueField;
        this.idField = idField;
        this.nameField = nameField;
    }

    @Override
    public final JSONObject writeToJSON() {
        // The cast expects Q0's value to be that serializer; a value of any other type throws
        // ClassCastException.
        return ((ContainerTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().Q0.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
