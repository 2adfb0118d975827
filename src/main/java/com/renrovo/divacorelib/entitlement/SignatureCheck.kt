/*
 * Checks and produces HMAC-SHA1 signatures over text. checkSignature takes the signature stored
 * between the start and end tags, derives key bytes from the master key through GeneratorKeys,
 * signs the content that FinderContent returns for the start tag, and compares the two Base64
 * strings. signContent gives the same Base64 form for outgoing content, and encodeContentWithHexUp
 * gives an uppercase hex form of the same MAC.
 */
package com.renrovo.divacorelib.entitlement

import android.util.Base64
import android.util.Log
import java.nio.charset.Charset
import java.security.SignatureException
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class SignatureCheck {
    private val finderContent = FinderContent()
    private val generatorKeys = GeneratorKeys()
    /**
     * Holds the signature from the latest checkSignature call and is replaced on every call.
     */
    private var signature = ""

    // Compares the HMAC of the content before the start tag with the signature embedded between the tags
    fun checkSignature(content: String, masterKey: String?): Boolean {
        signature = finderContent.findBetweenTags(startTag, endTag, content)
        // A signing failure turns into an empty string here, so the method returns false instead
        // of throwing.
        val computed = try {
            encodeContentWithHMAC(
                generatorKeys.byteKeySignature(masterKey),
                finderContent.findContent(startTag, content)
            )
        } catch (e: SignatureException) {
            Log.e(TAG, "Exception to extract signature from tags")
            e.printStackTrace()
            ""
        }
        // This is an exact text match, so case, padding and line breaks must match the single-line
        // form made by encodeContentWithHMAC.
        return computed == signature
    }
    

    /**
     * Returns the same one-line Base64 text that checkSignature compares, or an empty string if
     * signing fails.
     */
    fun signContent(content: String, key: String?): String =
        try {
            encodeContentWithHMAC(generatorKeys.byteKeySignature(key), content)
        } catch (e: SignatureException) {
            ""
        }
    

    @Throws(SignatureException::class)
    fun encodeContentWithHMAC(key: ByteArray?, content: String): String =
        try {
            // A null or empty key makes SecretKeySpec throw, and the catch below turns that into a
            // SignatureException.
            val signingKey = SecretKeySpec(key, algo_HMAC)
            val mac = Mac.getInstance(algo_HMAC)
            mac.init(signingKey)
            val rawHmac = mac.doFinal(content.toByteArray(charset("UTF-8")))
            // Base64.DEFAULT can insert newlines, which are removed here. A 20-byte SHA1 MAC
            // becomes 28 characters, ending in one '='.
            Base64.encodeToString(rawHmac, Base64.DEFAULT).replace("\n", "")
        } catch (e: Exception) {
            // Only the message of the failure is kept; the original exception is not attached as
            // the cause.
            throw SignatureException("Failed to generate HMAC : " + e.message)
        }
    

    @Throws(SignatureException::class)
    fun encodeContentWithHexUp(key: ByteArray?, content: String): String =
        try {
            val signingKey = SecretKeySpec(key, algo_HMAC)
            val mac = Mac.getInstance(algo_HMAC)
            mac.init(signingKey)
            val rawHmac = mac.doFinal(content.toByteArray(charset("UTF-8")))
            val hexBytes = StringBuilder()
            for (b in rawHmac) {
                // Each signed byte is written as two unsigned hex digits, for example -86 gives
                // "AA", so 20 bytes give 40 characters.
                hexBytes.append(String.format("%02x", b).toUpperCase(Locale.getDefault()))
            }
            hexBytes.toString()
        } catch (e: Exception) {
            throw SignatureException("Failed to generate HMAC : " + e.message)
        }
    

    companion object {
        /**
         * The content is expected to carry its signature as "<!--DivaS:" + signature + "-->".
         */
        private const val startTag = "<!--DivaS:"
        private const val endTag = "-->"
        private const val algo_HMAC = "HmacSHA1"
        private const val TAG = "SignatureCheck"
    }
}
