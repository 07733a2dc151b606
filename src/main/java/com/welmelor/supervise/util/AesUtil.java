/*
 * Encrypts text with AES in CBC mode with PKCS5 padding, returns it as Base64, and reverses that.
 * Both directions build their cipher from the same key and IV, so a value encrypted here decrypts
 * here.
 */
package com.welmelor.supervise.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the values PreferenceUtil stores (AES, Base64 text), so they are not kept in clear.
 */
public class AesUtil {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String SEED = "com.jalvinor.park.preferences";

    public static String encrypt(String value) throws Exception {
        // The result has no line breaks because of NO_WRAP; a null value throws.
        return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(value.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String decrypt(String value) throws Exception {
        // Text that is not Base64 of a value encrypted here throws, for example on bad padding.
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(value, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode) throws Exception {
        // One SHA-256 digest of SEED gives both the 16-byte key (bytes 0-15) and the IV (bytes
        // 16-31).
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(SEED.getBytes(StandardCharsets.UTF_8));
        byte[] key = new byte[16];
        byte[] iv = new byte[16];
        System.arraycopy(hash, 0, key, 0, 16);
        System.arraycopy(hash, 16, iv, 0, 16);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
