/*
 * Builds a ChaCha20-Poly1305 key object from a keyset entry whose value is a ChaCha20Key. create
 * checks that the ID requirement fits the output-prefix variant and that the key material is 32
 * bytes. It then takes a ChaCha20Key from ChaCha20Keys for that variant and stores it with the
 * parameters, entry and ID. The getters only return the stored fields.
 */
package unnamed;

import java.security.GeneralSecurityException;

public final class ChaCha20Aead extends KeyBase {
    public final ChaCha20Parameters parameters;
    public final KeysetEntry keyData;
    public final ChaCha20Key key;
    public final Integer idRequirement;

    public ChaCha20Aead(
            ChaCha20Parameters parameters, KeysetEntry keyData, ChaCha20Key key, Integer idRequirement) {
        this.parameters = parameters;
        this.keyData = keyData;
        this.key = key;
        this.idRequirement = idRequirement;
    }

    /**
     * NO_PREFIX requires a null ID, and every other variant requires one. If the failure helpers
     * return instead of throwing, create returns null.
     */
    public static ChaCha20Aead create(OutputPrefix variant, KeysetEntry keyData, Integer idRequirement)
            throws GeneralSecurityException {
        ChaCha20Key key = (ChaCha20Key) keyData.value;
        if (variant == OutputPrefix.NO_PREFIX) {
            if (idRequirement != null) {
                ExceptionThrower.throwSecurityMessage("For given Variant NO_PREFIX the value of idRequirement must be null");
                return null;
            }
        }else if (idRequirement == null) {
            Log2.failWithValue(
                            "For given Variant ",
                            variant,
                            " the value of idRequirement must be non-null");
            return null;
        }
        // Checked after the ID rules, so a bad ID is reported before a wrong length; a 16-byte
        // key, for example, fails here.
        if (key.bytes.length != 32) {
            throw new GeneralSecurityException(
                    "ChaCha20Poly1305 key must be constructed with key of length 32 bytes, not "
                            + key.bytes.length);
        }

        ChaCha20Parameters parameters = new ChaCha20Parameters(variant);

        ChaCha20Key key1;
        // For TINK with ID 42 the stored key is ChaCha20Keys.tinkPrefix(42); the key material
        // itself stays in keyData.
        if (variant == OutputPrefix.NO_PREFIX) {
            key1 = ChaCha20Keys.EMPTY_PREFIX;
        } else if (variant == OutputPrefix.TINK) {
            key1 = ChaCha20Keys.tinkPrefix(idRequirement);
        } else if (variant == OutputPrefix.CRUNCHY) {
            key1 = ChaCha20Keys.crunchyPrefix(idRequirement);
        } else {
            Log2.failWithPrefix(variant, "Unknown Variant: ");
            return null;
        }

        return new ChaCha20Aead(parameters, keyData, key1, idRequirement);
    }

    @Override
    public Parameters getParameters() {
        return parameters;
    }

    @Override
    public ChaCha20Key getKey() {
        return key;
    }

    @Override
    public Integer getIdRequirement() {
        return idRequirement;
    }
}
