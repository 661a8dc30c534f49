/*
 * Gives JSON elements a hash that is computed once and cached, and JSON serialization through the
 * built-in parser component. The hash combines the runtime class with the wrapped value of
 * whichever variant the element is.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public abstract class HashedJsonElement implements JSONSerializable, Hashable {
    public Integer cachedHash;

    @Override // com.yandex.div.data.Hashable
    public final int hash() {
        // A non-null cache is returned as is, so the wrapped value is assumed not to change after
        // the first call.
        Integer cached = this.cachedHash;
        if (cached != null) {
            return cached.intValue();
        }
        // For example, a class hash of 10 and a value hash of 5 give 15, which is then cached.
        int hashCodeFrom = KotlinClasses.of(getClass()).hashCode();
        int variantHash = 0;
        if (this instanceof PrimaryElement) {
            variantHash = ((PrimaryElement) this).value.hash();
        } else if (this instanceof SecondaryElement) {
            variantHash = ((SecondaryElement) this).value.hash();
        } else {
            // A subclass that is neither variant is not handled here and caches nothing.
            ExceptionThrower.throwNoBranchMatched();
            return 0;
        }
        // The int addition wraps on overflow instead of failing.
        int combined = variantHash + hashCodeFrom;
        this.cachedHash = Integer.valueOf(combined);
        return combined;
    }

    @Override // com.yandex.div.json.JSONSerializable
    public final JSONObject writeToJSON() {
        // Serializes this element with the ElementSerializer held lazily by the shared built-in
        // parser component.
        return ((ElementSerializer) BuiltInParserKt.getBuiltInParserComponent().p4.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
