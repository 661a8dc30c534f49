/*
 * Wraps one Div expression as a value that can be hashed and written to JSON. The hash is computed
 * on first request and cached in cachedHash. Serialization goes through the built-in
 * ExpressionValueParser using the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionValue implements JSONSerializable, Hashable {

    public final Expression expression;

    public ExpressionValue(Expression expression) {
        this.expression = expression;
    }

    // Lazily computed hash, cached after the first call.
    public Integer cachedHash;

    @Override
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Adds this class's Kotlin class hash to the expression's hash, so two instances whose
        // expressions hash equally get the same value.
        int hashCode = ClassReflection.kotlinClass(ExpressionValue.class).hashCode() + this.expression.hashCode();
        this.cachedHash = Integer.valueOf(hashCode);
        return hashCode;
    }

    @Override
    public final JSONObject writeToJSON() {
        ExpressionValueParser value = (ExpressionValueParser) BuiltInParserKt.getBuiltInParserComponent().n3.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        value.getClass();
        return ExpressionValueParser.write(builtInParsingContext, this);
    }
}
