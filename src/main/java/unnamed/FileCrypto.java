package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** Files of the database backup on external storage: copies, and the signature that vouches for a backup. */
public final class FileCrypto {
    private FileCrypto() {
    }

    /** Copies source over target; false when either cannot be read or written. */
    public static boolean copyFile(File source, File target) {
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return in.readAllBytes();
        }
    }

    /** The signature of data under the given key (HMAC-SHA256). */
    public static byte[] transform(String key, byte[] data) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        return mac.doFinal(data);
    }

    /** True when signature holds the signature of data under key; false when either cannot be read. */
    public static boolean isSigned(String key, File data, File signature) {
        try {
            return Arrays.equals(transform(key, readBytes(data)), readBytes(signature));
        } catch (IOException | GeneralSecurityException e) {
            return false;
        }
    }
}
