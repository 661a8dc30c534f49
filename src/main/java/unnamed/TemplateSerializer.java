/*
 * Wraps one template Field; writeToJSON obtains a SetSerializer from the built-in parser component
 * and has it write this template using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.internal.template.Field;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.JsonTemplate;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class TemplateSerializer implements JSONSerializable, JsonTemplate {
   public final Field field;

   public TemplateSerializer(Field field) {
      this.field = field;
   }

   @Override
   public final JSONObject writeToJSON() {
      return ((SetSerializer) BuiltInParserKt.getBuiltInParserComponent().x1.getValue()).writeSet(BuiltInParserKt.getBuiltInParsingContext(), this);
   }
}
