/*
 * Writes and reads the data template's three fields: data, data_element_name and prototypes.
 * Prototypes go through the prototype template parser held by the component, in both directions.
 * On reading, each field is also given the matching value of an optional parent template.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class DataTemplateSerializer implements Serializer, TemplateDeserializer {
    public final ParserComponent component;

    public DataTemplateSerializer(ParserComponent component) {
        this.component = component;
    }

    public final JSONObject serializeTemplate(ParsingContext parsingContext, DataTemplate template) {
        JSONObject obj = new JSONObject();
        JsonFieldParser.writeExpressionField(parsingContext, obj, "data", template.data);
        JsonFieldParser.writeField(parsingContext, obj, "data_element_name", template.dataElementName);
        JsonFieldParser.writeListField(parsingContext, obj, "prototypes", template.prototypes, this.component.prototypeTemplateParser);
        return obj;
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return serializeTemplate(parsingContext, (DataTemplate) value);
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate template, Object o) {
        DataTemplate parent = (DataTemplate) template;
        JSONObject data = (JSONObject) o;
        // The flag is taken from the caller's context before restrictPropertyOverride derives the
        // context used for the field reads. Each read therefore gets the caller's setting as an
        // argument, while nested parsing uses the restricted context.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext parsingContextRestrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // A null parent passes null for every parent value. data is read as a JSON array
        // expression, and the prototype list is validated with CommonBase.ALWAYS_VALID_LIST.
        return new DataTemplate(
                JsonFieldParser.readFieldWithExpression(parsingContextRestrictPropertyOverride, data, "data",
                        TypeHelpersKt.TYPE_HELPER_JSON_ARRAY, allowPropertyOverride, parent != null ? parent.data : null),
                JsonFieldParser.readOptionalField(parsingContextRestrictPropertyOverride, data, "data_element_name",
                        allowPropertyOverride, parent != null ? parent.dataElementName : null),
                JsonFieldParser.readListField(parsingContextRestrictPropertyOverride, data, "prototypes",
                        allowPropertyOverride, parent != null ? parent.prototypes : null,
                        this.component.prototypeTemplateParser, CommonBase.ALWAYS_VALID_LIST));
    }
}
