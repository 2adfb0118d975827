/*
 * Computes and verifies HMAC-SHA1 signatures of UTF-8 text, keyed with the 20-byte signature key
 * that GeneratorKeys derives from a master key. The MAC is Base64-encoded with newlines removed,
 * and verification compares that string to a supplied tag. Errors surface as SignatureException:
 * checkSignature turns it into false and signContent into an empty string. A second encoder
 * returns the MAC as uppercase hex instead of Base64.
 */
package com.renrovo.divaboadapter.decryption;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SignatureCheck {

    private final GeneratorKeys generatorKeys;
    private static final String algo_HMAC   = "HmacSHA1";
    private static final String TAG         = "SignatureCheck";

    public SignatureCheck(){
        generatorKeys = new GeneratorKeys();
    }

    public boolean checkSignature(String contentToCheck, String masterKey, String signatureTag){
       try{
            byte [] signatureKey = generatorKeys.byteKeySignature(masterKey);
            // The comparison is exact and case-sensitive. A null master key gives a null key,
            // which makes SecretKeySpec fail, so this case also returns false through the catch.
            return this.encodeContentWithHMAC(signatureKey, contentToCheck).equals(signatureTag);
        }catch(SignatureException e) {
           Log.e(TAG,"Exception to extract signature from tags");
           e.printStackTrace();
           return false;
       }
    }

    public String signContent(String content, String masterKey){
        try {
            byte[] signatureKey = generatorKeys.byteKeySignature(masterKey);
            return this.encodeContentWithHMAC(signatureKey, content);
        }catch (SignatureException e){
            // On failure callers get an empty string rather than an exception, so they must check
            // for it.
            return "";
        }
    }

    public String encodeContentWithHMAC(byte [] key, String message) throws SignatureException {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key, algo_HMAC);
            Mac mac = Mac.getInstance(algo_HMAC);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            String result = Base64.encodeToString(rawHmac, Base64.DEFAULT);
            // Base64.DEFAULT ends its output with a newline; after removal, a 20-byte SHA-1 MAC
            // becomes a single 28-character string, the form checkSignature compares.
            String filteredResult = result.replace("\n","");
            return filteredResult;
        }catch (Exception e){
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }

    public String encodeContentWithHexUp(byte [] key, String message) throws SignatureException {
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key, algo_HMAC);
            Mac mac = Mac.getInstance(algo_HMAC);
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(message.getBytes(StandardCharsets.UTF_8));
            StringBuilder builderHex = new StringBuilder();
            for (byte b :rawHmac) {
                // Each byte becomes two uppercase digits; for example, -1 formats as "ff" and then
                // "FF", so 20 bytes give 40 characters.
                builderHex.append(String.format("%02x", b).toUpperCase());
            }
            return builderHex.toString();
        }catch (Exception e){
            throw new SignatureException("Failed to generate HMAC : " + e.getMessage());
        }
    }
}
