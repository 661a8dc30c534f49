/*
 * Turns a NamedValueTemplate plus JSON data into a NamedValue. JsonFieldResolver resolves name as
 * a plain string field and value as an int expression, each from the template field and the json
 * key of the same name.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class NamedValueResolver implements TemplateResolver {
   @Override
   public final Object resolve(ParsingContext context, EntityTemplate entityTemplate, Object data) {
      NamedValueTemplate template = (NamedValueTemplate) entityTemplate;
      JSONObject json = (JSONObject) data;
      String name = (String) JsonFieldResolver.resolve(context, template.name, json, "name");
       Expression value = JsonFieldResolver.resolveExpression(context, template.value, json, "value", TypeHelpersKt.TYPE_HELPER_INT, ParsingConvertersKt.NUMBER_TO_INT);
       // NamedValue takes value before name.
       return new NamedValue(value, name);
   }
}
