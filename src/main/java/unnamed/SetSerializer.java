/*
 * Converts a "set" template to and from JSON. serialize writes the "items" list through the
 * provider's item converter and tags the object with type "set". deserialize reads "items" back,
 * falling back to a parent template's field and checking the list with ListValidator. The
 * Object-typed overrides only cast and delegate to these typed methods.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class SetSerializer implements Serializer, TemplateDeserializer {
    public final PaddingsSerializer provider;

    public SetSerializer(PaddingsSerializer component) {
        this.provider = component;
    }

    public final JSONObject serialize(ParsingContext parsingContext, TemplateSerializer templateSerializer) {
        JSONObject json = new JSONObject();
        JsonFieldParser.writeListField(parsingContext, json, "items", templateSerializer.field, provider.itemConverter);
        JsonPropertyParser.write(parsingContext, json, "type", "set");
        return json;
    }

    public final TemplateSerializer deserialize(ParsingContext parsingContext, TemplateSerializer templateSerializer, JSONObject json) {
        // The override flag is read from the caller's context before restrictPropertyOverride
        // derives the context that is passed into the item reads.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext restrictPropertyOverride = ParsingContextKt.restrictPropertyOverride(parsingContext);
        // Without a parent template the fallback field is null, so the items come only from this
        // JSON.
        return new TemplateSerializer(JsonFieldParser.readListField(restrictPropertyOverride, json, "items", allowPropertyOverride, templateSerializer != null ? templateSerializer.field : null, provider.itemConverter, ListValidator.validator));
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate template, Object data) {
        return deserialize(parsingContext, (TemplateSerializer) template, (JSONObject) data);
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object value) {
        return serialize(parsingContext, (TemplateSerializer) value);
    }
}
