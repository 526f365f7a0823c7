/*
 * Accumulates characters over update() calls, hashes their UTF-8 bytes with the platform MD5 in
 * md5final(), and formats the digest as hex. toHexString() reads the digest that md5final() sets,
 * so it must come after it.
 */
package valdenix;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a password: update() with its characters, md5final(), then toHexString() gives the
 * 32-character lower-case hex digest.
 */
public class md5 {

    private final StringBuilder text = new StringBuilder();
    private byte[] digest;

    public void update(char[] chars, int length) {
        // Only the first length chars are taken, so unused tail of a larger buffer is ignored.
        text.append(chars, 0, length);
    }

    public void md5final() {
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public StringBuilder toHexString() {
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // Masking maps a negative byte to 0..255 and %02x pads it, so -1 gives "ff" and 10
            // gives "0a".
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex;
    }
}
