/*
 * Holds the settings for X-AES-GCM keys, a salt size and a variant, and compares them by value.
 * create checks the salt size, while the constructor stores whatever it receives.
 */
package unnamed;

import java.util.Objects;

public final class AesGcmParameters extends Parameters {
    public final Variant variant;
    public final int saltSizeBytes;

    public AesGcmParameters(int saltSizeBytes, Variant variant) {
        this.variant = variant;
        this.saltSizeBytes = saltSizeBytes;
    }

    public static AesGcmParameters create(int saltSizeBytes, Variant variant) {
        // The range is inclusive: 8 and 12 pass, while 7 or 13 go to the error path.
        if (saltSizeBytes >= 8 && saltSizeBytes <= 12) {
            return new AesGcmParameters(saltSizeBytes, variant);
        }
        ExceptionThrower.throwSecurityMessage("Salt size must be between 8 and 12 bytes");
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AesGcmParameters)) {
            return false;
        }
        AesGcmParameters aesGcmParameters = (AesGcmParameters) obj;
        // Both fields must match; hashCode hashes the same two fields plus the class, so equal
        // objects hash alike.
        if (aesGcmParameters.variant == this.variant && aesGcmParameters.saltSizeBytes == this.saltSizeBytes) {
            return true;
        }
        return false;
    }

    @Override // unnamed.Parameters
    public final boolean hasIdRequirement() {
        // Any variant other than NO_ID_REQUIREMENT reports true.
        return this.variant != Variant.NO_ID_REQUIREMENT;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(AesGcmParameters.class, this.variant, Integer.valueOf(this.saltSizeBytes));
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("X-AES-GCM Parameters (variant: ").append(this.variant).append("salt_size_bytes: "), this.saltSizeBytes, ")");
    }
}
