/*
 * A cache key built from two DigestKey parts, a source key and a signature; both feed one
 * MessageDigest and both decide equality and the hash code.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements DigestKey {
    public final DigestKey sourceKey;
    public final DigestKey signature;

    public DataCacheKey(DigestKey sourceKey, DigestKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDigest(MessageDigest digest) {
        // The source key is written before the signature; swapping the order would change the
        // resulting digest.
        sourceKey.updateDigest(digest);
        signature.updateDigest(digest);
    }

    public boolean equals(Object o) {
        if (!(o instanceof DataCacheKey)) return false;
        DataCacheKey that = (DataCacheKey) o;
        return sourceKey.equals(that.sourceKey) && signature.equals(that.signature);
    }

    public int hashCode() {
        return sourceKey.hashCode() * 31 + signature.hashCode();
    }

    public String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + '}';
    }
}
