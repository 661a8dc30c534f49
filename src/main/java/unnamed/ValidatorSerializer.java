/*
 * Converts input validators between JSON and objects. deserialize dispatches on the type string:
 * regex and expression validators are built through their JSON parsers, and any other type through
 * a registered template and the template resolver. The parsers and the resolver are fetched
 * through getValue on the providers holder. serialize writes back only the regex and expression
 * kinds.
 */
package unnamed;

import com.yandex.div.data.EntityTemplate;
import com.yandex.div.internal.parser.JsonPropertyParser;
import com.yandex.div.json.ParsingExceptionKt;
import com.yandex.div.serialization.Deserializer;
import com.yandex.div.serialization.ParsingContext;
import com.yandex.div.serialization.Serializer;

import org.json.JSONObject;

public final class ValidatorSerializer implements Serializer, Deserializer {

    public final PaddingsSerializer providers;

    public ValidatorSerializer(PaddingsSerializer providers) {
        this.providers = providers;
    }

    @Override
    public final Object deserialize(ParsingContext context, Object obj) {

        JSONObject result = (JSONObject) obj;
        String type = JsonPropertyParser.readString(context, result, "type");

        // regex and expression are checked before any template lookup, so a template registered
        // under either name is never used here.
        if (BaseSpec.areEqual(type, "regex")) {
            RegexValidatorJsonParser parser = (RegexValidatorJsonParser) this.providers.regexValidatorParser.getValue();
            RegexValidator validator = RegexValidatorJsonParser.readFromJson(context, result);
            return new RegexInputValidator(validator);
        }

        if (BaseSpec.areEqual(type, "expression")) {
            ExpressionValidatorJsonParser parser = (ExpressionValidatorJsonParser) this.providers.expressionValidatorParser.getValue();
            ExpressionValidator validator = ExpressionValidatorJsonParser.readFromJson(context, result);
            return new ExpressionInputValidator(validator);
        }

        // Any other type name must resolve to a registered template. A template of a kind other
        // than InputValidatorTemplate raises a type mismatch on the type field.
        EntityTemplate template = context.getTemplates().getOrThrow(type, result);
        InputValidatorTemplate validatorTemplate = template instanceof InputValidatorTemplate ? (InputValidatorTemplate) template : null;
        if (validatorTemplate == null) {
            throw ParsingExceptionKt.typeMismatch(result, "type", type);
        }

        return ((ValidatorTemplateResolver) this.providers.validatorTemplateResolver.getValue()).resolve(context, validatorTemplate, result);
    }

    /**
     * Only regex and expression validators serialize. Any other subclass throws
     * NoWhenBranchMatchedException.
     */
    public final JSONObject serializeValue(ParsingContext context, InputValidator value) {

        // Checks the two kinds in the same order as deserialize and writes the validator's value
        // through the matching parser.
        if (value instanceof RegexInputValidator) {
            RegexValidatorJsonParser parser = (RegexValidatorJsonParser) this.providers.regexValidatorParser.getValue();
            return RegexValidatorJsonParser.writeToJson(context, ((RegexInputValidator) value).value);
        }

        if (value instanceof ExpressionInputValidator) {
            ExpressionValidatorJsonParser parser = (ExpressionValidatorJsonParser) this.providers.expressionValidatorParser.getValue();
            return ExpressionValidatorJsonParser.writeToJson(context, ((ExpressionInputValidator) value).value);
        }

        ExceptionThrower.throwNoBranchMatched();
        return null;
    }

    @Override
    public final Object serialize(ParsingContext context, Object obj) {
        // The cast runs first, so an object that is not an InputValidator fails with
        // ClassCastException before either kind check.
        return this.serializeValue(context, (InputValidator) obj);
    }

}
