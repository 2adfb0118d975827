/*
 * Decodes a Base64 string and decrypts it with AES in CBC mode with PKCS5 padding, returning the
 * plaintext as UTF-8 text. Empty content, a missing key or IV, bad Base64, a key that is not 16
 * bytes and any cipher error all return null instead of throwing, so callers must check for null.
 */
package com.renrovo.divaboadapter.decryption;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptAES {

    public String decryptWithAES(String content, byte[] key, byte[] iv) {
        if(content.equals("") || iv == null || key == null) return null;

        byte[] decodeText;
        try {
            // Base64.DEFAULT accepts input that contains line breaks; malformed input throws
            // IllegalArgumentException, which is caught here.
            decodeText = Base64.decode(content, Base64.DEFAULT);
        } catch (Exception e) {
            return null;
        }

        // only 128-bit keys are accepted
        if (key.length == 16) {
            try {
                SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // The IV must be 16 bytes, the AES block size; any other length makes init throw,
                // so the method returns null.
                IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
                // doFinal strips the padding, so a wrong key or IV usually shows up here as a
                // padding exception, and the method returns null.
                byte[] encrypted = cipher.doFinal(decodeText);
                return  new String(encrypted, StandardCharsets.UTF_8);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
