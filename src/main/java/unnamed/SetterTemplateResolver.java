/*
 * Turns a property-variable template plus JSON data into a PropertyVariable by resolving each
 * field through JsonFieldResolver. The fields are the get expression, the name, an optional
 * new-value variable name, optional set actions and the value type. The action resolver and parser
 * come from the PaddingsSerializer given to the constructor.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonFieldResolver;
import com.yandex.div.internal.parser.TypeHelper;
import com.yandex.div.internal.parser.TypeHelpersKt;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.TemplateResolver;

import java.util.List;

import org.json.JSONObject;

public final class SetterTemplateResolver implements TemplateResolver {

	public final PaddingsSerializer resolverFactory;

	public SetterTemplateResolver(final PaddingsSerializer resolverFactory) {
		this.resolverFactory = resolverFactory;
	}

    @Override
	public final Object resolve(ParsingContext context, EntityTemplate template, Object obj) {
		return resolveSetter(context, (PropertyVariableTemplate) template, (JSONObject) obj);
	}

    public final PropertyVariable resolveSetter(
    		final ParsingContext context,
            final PropertyVariableTemplate template,
            final JSONObject data) {
    	
        Expression property = JsonFieldResolver.resolveExpression(context, template.get, data, "get", TypeHelpersKt.TYPE_HELPER_STRING);
        String name = (String) JsonFieldResolver.resolve(context, template.name, data, "name");
        String valueVariableName = (String) JsonFieldResolver.resolveOptional(context, template.newValueVariableName, data, "new_value_variable_name");
        // Without new_value_variable_name, the name defaults to new_value.
        if (valueVariableName == null) {
            TypeHelper valueTypeHelper = PropertyVariableJson.VALUE_TYPE_HELPER;
            valueVariableName = "new_value";
        }

        // Each set entry is resolved by the factory's action template resolver and parsed by its
        // action parser.
        List actions = JsonFieldResolver.resolveOptionalList(context, template.set, data, "set", this.resolverFactory.actionTemplateResolver, this.resolverFactory.actionParser);
        // value_type is checked with VALUE_TYPE_HELPER and converted by
        // ValueTypeParsing.FROM_STRING.
        Expression<String> valueType = JsonFieldResolver.resolveExpression(context, template.valueType, data, "value_type", PropertyVariableJson.VALUE_TYPE_HELPER, ValueTypeParsing.FROM_STRING);
        return new PropertyVariable(property, name, valueVariableName, actions, valueType);
    }
}
