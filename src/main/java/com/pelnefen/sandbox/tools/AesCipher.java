/*
 * Encrypts bytes or strings with AES in CBC mode and returns Base64 text, and decrypt reverses it.
 * Both directions rebuild the key and IV from the same constants, so text from encrypt decrypts
 * back only while those constants stay the same.
 */
package com.pelnefen.sandbox.tools;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    private static final String TAG = "AesCipher";

    private  static final String ALGORITHM = "AES";

    /**
     * Every call uses this same IV. Its 16 ASCII characters give the 16 bytes that CBC needs for
     * AES.
     */
    private  static final String IV = "GaeaZeusHeraLeto";

    private  static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    /**
     * The key bytes must number 16, 24 or 32, or cipher.init throws and the caller gets null.
     */
    private  static final String KEY = "YOUR_AES_KEY_16B";

    public static String encrypt(byte[] clearText) {
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
        SecretKeySpec keySpec = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, iv);

            // PKCS5 padding rounds the input up to whole 16-byte blocks: 5 input bytes give 16
            // cipher bytes (24 Base64 characters), and 16 bytes give 32 (44 characters).
            byte[] encryptedText = cipher.doFinal(clearText);
            return new String(Base64.encode(encryptedText, Base64.DEFAULT));
        } catch (Throwable e) {
            Logger.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }

    public static String encryptString(String clearString) {
        return encrypt(clearString.getBytes());
    }

    public static String decrypt(String cipherStr) {
        // The Base64 decode runs before the try, so malformed input throws to the caller instead
        // of yielding null.
        byte[] cipherText = Base64.decode(cipherStr, Base64.DEFAULT);
        IvParameterSpec iv = new IvParameterSpec(IV.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(KEY.getBytes(), ALGORITHM);
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] decryptedText = cipher.doFinal(cipherText);
            return new String(decryptedText);
        } catch (Throwable e) {
            Logger.e(TAG, e.getLocalizedMessage());
        }
        return null;
    }
}
