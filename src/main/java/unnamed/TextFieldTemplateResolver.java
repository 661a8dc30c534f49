/*
 * Turns a RegexValidatorTemplate plus its JSON into a RegexValidator. The allow_empty, label_id
 * and pattern fields are resolved as typed expressions, and variable as a plain string. resolve
 * requires a RegexValidatorTemplate and a JSONObject parent, or its casts throw.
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

public final class TextFieldTemplateResolver implements TemplateResolver {

    @Override
    public final Object resolve(ParsingContext context, EntityTemplate templateProvider, Object parent) {
        return resolveInputField(context, (RegexValidatorTemplate) templateProvider, (JSONObject) parent);
    }

    public static RegexValidator resolveInputField(
            ParsingContext context,
            RegexValidatorTemplate templateProvider,
            JSONObject parent
    ) {

        // allow_empty is optional. A missing value falls back to
        // RegexValidatorDefaults.allowEmptyDefault, and a null result is replaced by that default
        // below.
        Expression expression = (Expression) JsonFieldResolver.resolveOptionalExpression(
                context, templateProvider.allowEmpty,
                parent,
                "allow_empty",
                TypeHelpersKt.TYPE_HELPER_BOOLEAN,
                ParsingConvertersKt.ANY_TO_BOOLEAN, RegexValidatorDefaults.allowEmptyDefault
        );

        // label_id and pattern are resolved as required string expressions, while variable is
        // resolved as a raw string.
        return new RegexValidator(expression != null ? expression : RegexValidatorDefaults.allowEmptyDefault,
                (Expression) JsonFieldResolver.resolveExpression(
                        context, templateProvider.labelId, parent, "label_id", TypeHelpersKt.TYPE_HELPER_STRING),
                (Expression) JsonFieldResolver.resolveExpression
                        (context, templateProvider.pattern, parent, "pattern", TypeHelpersKt.TYPE_HELPER_STRING
                        ), (String) JsonFieldResolver.resolve(
                        context, templateProvider.variable, parent, "variable")
        );
    }
}
