/*
 * Decrypts AES-GCM messages laid out as a fixed prefix, a 12-byte nonce, then ciphertext with a
 * 128-bit tag, using the key given at construction. A static self-check decrypts fixed check
 * inputs with a supplied Cipher, compares the result in constant time, and reports any security
 * exception as false.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmCipher implements AuthenticatedCipher {

    public static final byte[] EMPTY_KEY_MATERIAL = AppSupport.decodeBytes("");
    public static final byte[] CHECK_AAD = AppSupport.decodeBytes("");
    public static final byte[] CHECK_KEY = AppSupport.decodeBytes("");
    public static final byte[] CHECK_IV = AppSupport.decodeBytes("");
    public static final byte[] CHECK_PLAINTEXT = AppSupport.decodeBytes("");

    public final byte[] prefix;

    public final SecretKeySpec keySpec;

    public final SimpleFactory provider;

    /**
     * The key length goes through KeySizes.validateAesKeySize before the AES key spec is built;
     * the prefix array is stored as given, not copied, so later changes by the caller affect
     * matching.
     */
    public AesGcmCipher(byte[] key, byte[] prefix, SimpleFactory provider) {
        super();
        this.prefix = prefix;
        KeySizes.validateAesKeySize(key.length);
        this.keySpec = new SecretKeySpec(key, "AES");
        this.provider = provider;
    }

    public static boolean verifyKeyCheck(Cipher cipher) {
        try {
            GCMParameterSpec spec = new GCMParameterSpec(128, CHECK_IV);
            SecretKeySpec checkKey = new SecretKeySpec(CHECK_KEY, "AES");
            // Mode 2 is Cipher.DECRYPT_MODE, so doFinal also verifies the GCM tag, and a tag
            // mismatch ends in the catch below as false.
            cipher.init(2, checkKey, spec);
            cipher.updateAAD(CHECK_AAD);
            byte[] input = CHECK_PLAINTEXT;
            byte[] output = cipher.doFinal(input, 0, input.length);
            return MessageDigest.isEqual(output, EMPTY_KEY_MATERIAL);
        } catch (GeneralSecurityException e) {
            return false;
        }
    }

    @Override
    public final byte[] decrypt(byte[] ciphertext, byte[] ad) throws InvalidAlgorithmParameterException,
            InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        int length = ciphertext.length;
        byte[] prefix = this.prefix;

        // 28 is the 12-byte nonce plus the 16-byte tag, so with a 5-byte prefix any input shorter
        // than 33 bytes is refused before a cipher is made.
        if (length >= prefix.length + 28) {
            if (!ByteArrays.startsWith(prefix, ciphertext)) {
                ExceptionThrower.throwSecurityMessage("");
                return null;
            } else {
                // Decrypt the ciphertext
                Cipher cipher = SimpleFactory.newCipher();
                int pos = prefix.length;
                // The nonce is read in place from the 12 bytes right after the prefix; ciphertext
                // and tag follow from offset prefix.length + 12.
                GCMParameterSpec gcmSpec = new GCMParameterSpec(128, ciphertext, pos, 12);
                cipher.init(2, keySpec, gcmSpec);

                // Empty associated data is skipped, but ad must not be null because its length is
                // read.
                if (ad.length != 0) {
                    cipher.updateAAD(ad);
                }

                return cipher.doFinal(ciphertext, prefix.length + 12, ciphertext.length - prefix.length - 12);
            }
        } else {
            ExceptionThrower.throwSecurityMessage("");
            return null;
        }
    }
}
