/*
 * Computes an MD5 digest of a byte array and formats it as hex text.
 */
package app.core.main.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {

    /** MD5 of the bytes as 32 lower-case hex digits. */
    public static String hash(byte[] bytes) throws NoSuchAlgorithmException {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            // The mask turns byte -1 into 255, printed as ff; %02x pads small values, e.g. 10
            // becomes 0a.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
