/*
 * Turns a device id into a 16-byte AES key text and seals "uid|time" with it, both outputs in
 * URL-safe Base64 without padding or line breaks. The key text from createKey must reach encrypt
 * unchanged, since encrypt decodes it with the same flags.
 */
package com.welverex.sns.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the user id for web pages: AES of "uid|time" under a key derived from the device id.
 */
public class SignUtil {
    private static final SignUtil INSTANCE = new SignUtil();
    /**
     * Shared by both methods so a key encoded by createKey decodes back to the same 16 bytes,
     * which take 22 characters.
     */
    private static final int FLAGS = Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING;

    public static SignUtil getInstance() {
        return INSTANCE;
    }

    /**
     * The first 16 bytes of the device id's SHA-256, URL-safe Base64.
     */
    public String createKey(String deviceId) {
        try {
            // String.valueOf turns a null device id into the text "null", so a key is still
            // produced.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(deviceId).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(Arrays.copyOf(digest, 16), FLAGS);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public String encrypt(String uid, String key, String time) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key, FLAGS), "AES"));
            // PKCS5 padding rounds up to whole 16-byte blocks: a 10-byte "uid|time" seals to 16
            // bytes, a 16-byte one to 32.
            byte[] sealed = cipher.doFinal((uid + "|" + time).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(sealed, FLAGS);
        } catch (GeneralSecurityException e) {
            // A key that does not decode to a valid AES length fails init and surfaces here as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
