/*
 * Builds an ActionValue from a parsed action template and its raw JSON. The "action" expression is
 * resolved through ActionConverter, with Converters.TO_ACTION as its type check, and the "id"
 * expression is resolved as a string.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class ActionTemplateResolver implements TemplateResolver {
    @Override
    public final Object resolve(ParsingContext parsingContext, EntityTemplate template, Object data) {
        // Both casts throw ClassCastException if the caller passes another template type or data
        // that is not a JSON object.
        ActionTemplate actionTemplate = (ActionTemplate) template;
        JSONObject json = (JSONObject) data;
        return new ActionValue(JsonFieldResolver.resolveExpression(parsingContext, actionTemplate.action, json, "action", ActionConverter.converter, Converters.TO_ACTION), JsonFieldResolver.resolveExpression(parsingContext, actionTemplate.id, json, "id", TypeHelpersKt.TYPE_HELPER_STRING));
    }
}
