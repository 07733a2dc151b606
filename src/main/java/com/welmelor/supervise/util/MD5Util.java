/*
 * Hashes text to MD5, given as lowercase hex.
 */
package com.welmelor.supervise.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class MD5Util {

    /**
     * The MD5 hash of the text as 32 lowercase hex digits.
     */
    public static String MD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes the byte unsigned and %02x pads it to two digits, so 0x0a gives
                // "0a" and -1 gives "ff".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // A null text fails inside the try, so it also ends up as this IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
