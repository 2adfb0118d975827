/*
 * Decrypts one Base64 AES section whose key and IV both come from a single master key through
 * GeneratorKeys; a null result means empty input or failed decryption.
 */
package com.renrovo.divaboadapter.decryption;

public class Decryptor {

    private final GeneratorKeys generatorKeys;
    private final DecryptAES decryptAES;

    public Decryptor() {
        generatorKeys = new GeneratorKeys();
        decryptAES = new DecryptAES();
    }

    public String decryptJsonSection(String encryptedJson, String masterKey) {
        if(encryptedJson.isEmpty()) return null;
        // The key is bytes 0–15 of SHA-256(masterKey) and the IV is bytes 16–31, so both halves
        // come from one digest.
        byte[] salt = generatorKeys.byteSalt(masterKey);
        byte[] iv = generatorKeys.byteInitialVector(masterKey);
        return decryptAES.decryptWithAES(encryptedJson, salt, iv);
    }

}
