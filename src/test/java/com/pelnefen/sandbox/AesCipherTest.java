/*
 * Checks that AesCipher.decrypt gives back what encryptString produced, and that decrypt answers
 * null rather than throwing when it is handed only the first 16 characters of a cipher text.
 */
package com.pelnefen.sandbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelnefen.sandbox.tools.AesCipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCipherTest {
    @Test
    public void decryptGivesBackTheTextAndACutCipherTextGivesNull() {
        String cipherText = AesCipher.encryptString("settings of a sandboxed game");
        assertEquals("settings of a sandboxed game", AesCipher.decrypt(cipherText));
        assertNull(AesCipher.decrypt(cipherText.substring(0, 16)));
    }
}
