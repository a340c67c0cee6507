package com.lanravan.minigame.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {
    /**
     * The invite code of a player: the first eight characters of the upper-case MD5 hex of the id.
     */
    public static String createCode(long id) {
        try {
            // The decimal text of the id is hashed: id 42 hashes "42", and a negative id keeps its
            // minus sign.
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(id).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            // 16 bytes give 32 hex characters; the first 8 cover the first 4 bytes.
            return hex.substring(0, 8);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this should not occur.
            throw new IllegalStateException(e);
        }
    }
}
