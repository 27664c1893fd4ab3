/*
 * Hashes a string with MD5 and writes the digest as lowercase hex.
 */
package tellebex.common.util_lib.java;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5EncodeUtil {

    /**
     * MD5 of the UTF-8 bytes as 32 lowercase hex characters.
     */
    public static String getMD5Encode(String text) {
        try {
            // A null text throws NullPointerException from getBytes.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first. For the byte 0xA3, (b >> 4) & 0xf is 10, giving 'a', and b &
                // 0xf is 3, giving '3'. The mask drops the sign bits that the shift copies in from
                // negative bytes.
                builder.append(Character.forDigit((b >> 4) & 0xf, 16));
                builder.append(Character.forDigit(b & 0xf, 16));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform provides MD5.
            throw new IllegalStateException(e);
        }
    }
}
