/*
 * Reads and writes the titled div template fields "div", "title" and "title_click_action". The div
 * and action fields use the shared component's div and action template parsers, and title is
 * handled as an expression. On reading, each field may fall back on the matching field of a parent
 * template. The generic serialize entry casts its argument and delegates to toJsonTemplate.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldParser;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.ParsingContextKt;
import com.yandex.div.serialization.Serializer;
import com.yandex.div.serialization.TemplateDeserializer;

import org.json.JSONObject;

public final class TitledDivTemplateParser implements Serializer, TemplateDeserializer {
    public final PaddingsSerializer parserComponent;

    public TitledDivTemplateParser(PaddingsSerializer paddingsSerializer) {
        parserComponent = paddingsSerializer;
    }

    public final JSONObject toJsonTemplate(ParsingContext parsingContext, TitledDivTemplate value) {
        JSONObject jSONObject = new JSONObject();
        Field field = value.div;
        PaddingsSerializer paddingsSerializer = parserComponent;
        JsonFieldParser.writeField(parsingContext, jSONObject, "div", field, paddingsSerializer.divTemplateParser);
        JsonFieldParser.writeExpressionField(parsingContext, jSONObject, "title", value.title);
        JsonFieldParser.writeField(parsingContext, jSONObject, "title_click_action", value.titleClickAction, paddingsSerializer.actionTemplateParser);
        return jSONObject;
    }

    @Override
    public final EntityTemplate deserialize(ParsingContext parsingContext, EntityTemplate entityTemplate, Object obj) {
        TitledDivTemplate parent = (TitledDivTemplate) entityTemplate;
        JSONObject data = (JSONObject) obj;
        // The override flag is taken from the caller's context before restrictPropertyOverride
        // builds the context used for the field reads.
        boolean allowPropertyOverride = parsingContext.getAllowPropertyOverride();
        ParsingContext validator = ParsingContextKt.restrictPropertyOverride(parsingContext);
        Field field = parent != null ? parent.div : null;
        PaddingsSerializer paddingsSerializer = parserComponent;
        // Each field is read with the parent's value as fallback when a parent is given;
        // title_click_action is read as optional and title as a string expression.
        return new TitledDivTemplate(JsonFieldParser.readField(validator, data, "div", allowPropertyOverride, field, paddingsSerializer.divTemplateParser), JsonFieldParser.readFieldWithExpression(validator, data, "title", TypeHelpersKt.TYPE_HELPER_STRING, allowPropertyOverride, parent != null ? parent.title : null), JsonFieldParser.readOptionalField(validator, data, "title_click_action", allowPropertyOverride, parent != null ? parent.titleClickAction : null, paddingsSerializer.actionTemplateParser));
    }

    @Override
    public final Object serialize(ParsingContext parsingContext, Object obj) {
        return toJsonTemplate(parsingContext, (TitledDivTemplate) obj);
    }
}
