/*
 * Encodes bytes, or a string's UTF-8 bytes, as standard padded Base64 with no line breaks,
 * whatever the platform charset.
 */
package scanner;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Base64 without line breaks. */
public final class Base64Util {

    public static String encodeBytes(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    public static String encodeString(String text) {
        return encodeBytes(text.getBytes(StandardCharsets.UTF_8));
    }
}
