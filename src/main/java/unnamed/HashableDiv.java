/*
 * Wraps a DivEntity so it can be hashed and written to JSON.
 */
package unnamed;

import com.yandex.div.data.Hashable;
import com.yandex.div.json.JSONSerializable;
import com.yandex.div.serialization.BuiltInParserKt;

import org.json.JSONObject;

public final class HashableDiv implements JSONSerializable, Hashable {
    public Integer cachedHash;
    public final DivEntity data;

    public HashableDiv(DivEntity data) {
        this.data = data;
    }

    /**
     * Computed once and cached: the class hash from ClassHasher plus the data's hash, so later
     * calls return the stored value without touching data.
     */
    public int hash() {
        Integer hash = this.cachedHash;
        if (hash != null) {
            return hash.intValue();
        }
        int computed = ClassHasher.forClass(HashableDiv.class).hashCode() + this.data.hash();
        this.cachedHash = Integer.valueOf(computed);
        return computed;
    }

    public JSONObject writeToJSON() {
        // Serialization is delegated to the HashableDivSerializer held by the built-in parser
        // component, using the built-in parsing context.
        return ((HashableDivSerializer) BuiltInParserKt.getBuiltInParserComponent().Y4.getValue())
                .serialize(BuiltInParserKt.getBuiltInParsingContext(), this);
    }
}
