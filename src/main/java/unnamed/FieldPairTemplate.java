/*
 * Holds two template fields and turns itself into JSON by handing itself, along with the built-in
 * parsing context, to the static FieldPairTemplateSerializer.serialize.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class FieldPairTemplate implements JSONSerializable, JsonTemplate {
    /**
     * Both fields are public and final, so serialization reads them directly and they stay fixed
     * after construction.
     */
    public final Field firstField;
    public final Field secondField;

    public FieldPairTemplate(Field firstField, Field secondField) {
        this.firstField = firstField;
        this.secondField = secondField;
    }

    @Override
    public final JSONObject writeToJSON() {
        FieldPairTemplateSerializer serializer = (FieldPairTemplateSerializer) BuiltInParserKt.getBuiltInParserComponent().e.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        return FieldPairTemplateSerializer.serialize(builtInParsingContext, this);
    }
}
