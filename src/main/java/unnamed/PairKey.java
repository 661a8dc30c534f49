/*
 * Hash key built from a KeyPart and a KeyQualifier, equal only to another PairKey of exactly this
 * class whose two parts are equal.
 */
package unnamed;

public final class PairKey {

    /**
     * Both fields are mutable and must be non-null before equals or hashCode runs; changing either
     * while the key is in a hash map strands its entry.
     */
    public KeyPart first;

    public KeyQualifier second;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null) {
            if (PairKey.class == other.getClass()) {
                PairKey otherKey = (PairKey)other;
                if (this.first.equals(otherKey.first)) {
                    return this.second.equals(otherKey.second);
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.first.hashCode() * 31 + this.second.hashCode();
    }
}
