/*
 * Derives key material from the SHA-256 digest of a master key. Byte accessors slice the raw
 * 32-byte digest, and hex accessors slice its 64-character lowercase hex form. Each accessor first
 * rehashes into the shared fields toByte and keyHashed and then reads them, so a result depends on
 * that refresh. A null master key skips hashing: byte accessors return null, while hex accessors
 * return the whole hex string from the previous call.
 */
package com.renrovo.divaboadapter.decryption;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

public class GeneratorKeys {
    byte [] toByte;
    String keyHashed = "";
    private String hashMasterKey(String masterKey) {
        try  {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            toByte = md.digest(masterKey.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as a non-negative number, so a first byte of 0x80 or more
            // does not produce a minus sign in the hex output.
            BigInteger number = new BigInteger(1, toByte);
            // keep leading zeros so the hex string is always 64 characters
            keyHashed = String.format("%064x", number);
            return keyHashed;
        }
        catch (Exception e) {
            throw new RuntimeException();
        }
    }

    public String hexKeySignature(String masterKey){
        if(null == masterKey){
            return keyHashed;
        }
        this.hashMasterKey(masterKey);
        // The first 40 hex characters match the 20 bytes that byteKeySignature returns.
        return keyHashed.substring(0, 40);
    }

    public String hexSalt(String masterKey){
        if(null == masterKey){
            return keyHashed;
        }
        this.hashMasterKey(masterKey);
        return keyHashed.substring(0, 32);
    }

    public String hexInitialVector(String masterKey){
        if(null == masterKey){
            return keyHashed;
        }
        this.hashMasterKey(masterKey);
        // Characters 32–63 are the hex form of digest bytes 16–31, the same range
        // byteInitialVector returns.
        return keyHashed.substring(32, 64);
    }

    public byte[] byteKeySignature(String masterKey){
        if(null == masterKey){
            return null;
        }
        this.hashMasterKey(masterKey);
        // Bytes 0–19 include the 16 salt bytes, so the signature key and the AES key share their
        // first 16 bytes.
        return Arrays.copyOfRange(this.toByte,0,20);
    }

    public byte[] byteSalt(String masterKey){
        if(null == masterKey){
            return null;
        }
        this.hashMasterKey(masterKey);
        return Arrays.copyOfRange(this.toByte,0,16);
    }

    public byte[] byteInitialVector(String masterKey){
        if(null == masterKey){
            return null;
        }
        this.hashMasterKey(masterKey);
        return Arrays.copyOfRange(this.toByte,16,32);
    }

    public byte[] hexStringToByteArray(String stringInHex) {
        int len = stringInHex.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            // Each pair of hex digits becomes one byte; for example "a3" gives (10<<4)+3 = 163,
            // which the cast stores as -93.
            data[i / 2] = (byte) ((Character.digit(stringInHex.charAt(i), 16) << 4)
                    + Character.digit(stringInHex.charAt(i+1), 16));
        }
        return data;
    }


}
