/*
 * Bundles a key type URL, the key data resolved from it, key bytes, a prefix format, an output
 * prefix type and an optional id requirement in final fields. create first checks that the id
 * requirement agrees with the output prefix type, then resolves the key data from the type URL and
 * builds the holder.
 */
package unnamed;

public final class PrefixedKey implements KeyCreator {
    public final String typeUrl;
    public final ChaCha20Key keyData;
    public final ByteString keyRw;
    public final PrefixFormat keyPf;
    public final PrimitiveKeyData outputPrefixType;
    public final Integer idRequirement;

    public PrefixedKey(String str, ChaCha20Key chaCha20Key, ByteString byteString, PrefixFormat prefixFormat, PrimitiveKeyData outputPrefixType, Integer num) {
        this.typeUrl = str;
        this.keyData = chaCha20Key;
        this.keyRw = byteString;
        this.keyPf = prefixFormat;
        this.outputPrefixType = outputPrefixType;
        this.idRequirement = num;
    }

    public static PrefixedKey create(String str, ByteString byteString, PrefixFormat prefixFormat, PrimitiveKeyData outputPrefixType, Integer num) {
        // Raw output prefix must have no id requirement; every other type must have one. A
        // violation throws GeneralSecurityException.
        if (outputPrefixType == PrimitiveKeyData.RAW) {
            if (num != null) {
                ExceptionThrower.throwSecurityMessage("Keys with output prefix type raw should not have an id requirement.");
                return null;
            }
        } else if (num == null) {
            ExceptionThrower.throwSecurityMessage("Keys with output prefix type different from raw should have an id requirement.");
            return null;
        }
        // Resolution runs only after both checks pass; for example RAW with id 5, or a non-RAW
        // type with a null id, never reaches it.
        ChaCha20Key keyData = KeyUrlResolver.resolve(str);
        return new PrefixedKey(str, keyData, byteString, prefixFormat, outputPrefixType, num);
    }
}
