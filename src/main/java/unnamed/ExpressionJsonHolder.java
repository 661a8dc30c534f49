/*
 * Wraps a single Expression so the div framework can hash it and write it to JSON. The hash is
 * computed once and memoized. Serialization is handed to the shared serializer.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionJsonHolder implements JSONSerializable, Hashable {
    /**
     * Stays null until hash() first runs, then holds the memoized value.
     */
    public Integer cachedHash;
    public final Expression value;

    public ExpressionJsonHolder(Expression expression) {
        this.value = expression;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        // Adds the Kotlin class hash to the expression's hash, so the result depends on both the
        // holder type and the wrapped expression.
        int computed = ClassHasher.kotlinClass(ExpressionJsonHolder.class).hashCode() + this.value.hashCode();
        this.cachedHash = Integer.valueOf(computed);
        return computed;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // Takes the shared ExpressionHolderSerializer from the built-in parser component and pairs
        // it with the built-in parsing context.
        ExpressionHolderSerializer serializer = (ExpressionHolderSerializer) BuiltInParserKt.getBuiltInParserComponent().expressionHolderSerializer.getValue();
        ParsingContext builtInParsingContext = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return ExpressionHolderSerializer.toJson(builtInParsingContext, this);
    }
}
