/*
 * Creates an AesCmac after confirming that the given provider offers an "AESCMAC" Mac and that the
 * key's config passes its check.
 */
package unnamed;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class AesCmac {

  public static AesCmac create(CmacKey key, Provider mac) {
    AesCmac obj = new AesCmac();
    // A failed isCompatible(1) check skips all of this and reports the security message below
    // instead.
    if (HintLogger.isCompatible(1)) {
      try {
        Mac.getInstance("AESCMAC", mac);
      } catch (NoSuchAlgorithmException e) {
        ExceptionThrower.throwGeneralSecurity("AES-CMAC not available.", e);
        return null;
      }
      key.config.check();
      new SecretKeySpec(((KeyBytes) key.keyMaterial.bytes).toByteArray(), "AES");
      return obj;
    }
    ExceptionThrower.throwSecurityMessage("Cannot use AES-CMAC in FIPS-mode.");
    return null;
  }
}
