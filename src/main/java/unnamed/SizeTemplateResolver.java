/*
 * Turns a wrap-content template plus JSON data into a WrapContentValue, resolving the optional
 * boolean expression "constrained" and the optional "max_size" and "min_size" entries. resolve is
 * the generic entry point that casts its arguments and delegates to parse.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.ParsingConvertersKt;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.internal.template.Field;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import org.json.JSONObject;

public final class SizeTemplateResolver implements TemplateResolver {
   public final PaddingsSerializer parentComponent;

   public SizeTemplateResolver(PaddingsSerializer parentComponent) {
      this.parentComponent = parentComponent;
   }

   public final WrapContentValue parse(ParsingContext context, WrapContentTemplate template, JSONObject data) {
      Expression constrained = JsonFieldResolver.resolveOptionalExpression(context, template.constrained, data, "constrained",
            TypeHelpersKt.TYPE_HELPER_BOOLEAN, ParsingConvertersKt.ANY_TO_BOOLEAN);
      Field maxSizeField = template.maxSize;
      PaddingsSerializer component = this.parentComponent;
      // Both size entries use the parent component's size resolver and parser, so nested sizes are
      // handled by that shared pair.
      SizeValue maxSize = (SizeValue) JsonFieldResolver.resolveOptional(context, maxSizeField, data, "max_size", component.sizeTemplateResolver, component.sizeEntityParser);
      SizeValue minSize = (SizeValue) JsonFieldResolver.resolveOptional(context, template.minSize, data, "min_size", component.sizeTemplateResolver, component.sizeEntityParser);
      // The constructor takes max size, then min size, then constrained.
      return new WrapContentValue(maxSize, minSize, constrained);
   }

   @Override
   public final Object resolve(ParsingContext context, EntityTemplate template, Object data) {
      // Fails with ClassCastException unless given a WrapContentTemplate and a JSONObject.
      return this.parse(context, (WrapContentTemplate) template, (JSONObject) data);
   }
}
