/*
 * Wraps one expression so it can be hashed and written out as JSON. The hash is built once, from
 * the class's hasher plus the expression's hashCode, and then reused. Serialization goes through
 * the built-in parser component's serializer with the built-in parsing context.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.json.expressions.Expression;
import com.yandex.div.serialization.BuiltInParserKt;
import com.yandex.div.serialization.ParsingContext;

import org.json.JSONObject;

public final class ExpressionHolder implements JSONSerializable, Hashable {

    public Integer cachedHash;
    public final Expression expression;

    public ExpressionHolder(Expression expression) {
        this.expression = expression;
    }

    @Override
    public final int hash() {
        // A non-null cachedHash skips the computation; nothing here ever resets it.
        Number hash = this.cachedHash;
        if (hash != null) {
            return hash.intValue();
        }
        int iD = ClassHasher.forClass(ExpressionHolder.class).hashCode() + this.expression.hashCode();
        this.cachedHash = iD;
        return iD;
    }

    @Override
    public final JSONObject writeToJSON() {
        ExpressionSerializer serializer = (ExpressionSerializer) BuiltInParserKt.getBuiltInParserComponent().l6.getValue();
        ParsingContext jSONSerializable = BuiltInParserKt.getBuiltInParsingContext();
        serializer.getClass();
        return ExpressionSerializer.serialize(jSONSerializable, this);
    }
}
