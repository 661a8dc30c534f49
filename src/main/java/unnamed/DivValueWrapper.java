/*
 * Holds one of three value variants and offers its wrapped value, a cached hash and JSON output.
 * getValue and hash pick the variant with the same instanceof checks in the same order. hash adds
 * the runtime class's hash to the wrapped value's own hash and keeps the sum in cachedHash, so
 * later calls skip the work. writeToJSON passes the whole object to a serializer obtained from the
 * built-in parser component.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

/**
 * Only three subclasses are recognised. Any other subclass makes getValue
 * and hash throw NoWhenBranchMatchedException.
 */
public abstract class DivValueWrapper implements JSONSerializable, Hashable {
    /**
     * Null until hash first runs; once it is set, hash returns it and never recomputes.
     */
    public Integer cachedHash;

    public final Object getValue() {
        if (this instanceof ValueVariantOne) {
            return ((ValueVariantOne) this).value;
        }
        if (this instanceof ValueVariantTwo) {
            return ((ValueVariantTwo) this).value;
        }
        if (this instanceof ValueVariantThree) {
            return ((ValueVariantThree) this).value;
        }
        ExceptionThrower.throwNoBranchMatched();
        return null;
    }

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        int hashCode;
        Integer num = this.cachedHash;
        if (num != null) {
            return num.intValue();
        }
        int classHash = ClassHasher.classOf(getClass()).hashCode();
        if (this instanceof ValueVariantOne) {
            hashCode = ((ValueVariantOne) this).value.hash();
        } else if (this instanceof ValueVariantTwo) {
            hashCode = ((ValueVariantTwo) this).value.hash();
        } else if (this instanceof ValueVariantThree) {
            hashCode = ((ValueVariantThree) this).value.hash();
        } else {
            ExceptionThrower.throwNoBranchMatched();
            return 0;
        }
        // Integer addition wraps on overflow, so large sums still yield an int.
        int i = classHash + hashCode;
        this.cachedHash = Integer.valueOf(i);
        return i;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        return ((JsonSerializer) BuiltInParserKt.getBuiltInParserComponent().w5.getValue()).serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
