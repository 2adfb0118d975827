/*
 * Derives hex and byte key material from the SHA-256 digest of a UTF-8 string. Each accessor
 * rehashes its key through hashMasterKey, which caches the digest in hash and its hex text in
 * keyHashed, then returns a slice: signature bytes 0–20, salt 0–16 and initial vector 16–32, with
 * the hex methods taking the matching character ranges.
 */
package com.renrovo.divacorelib.entitlement

import java.math.BigInteger
import java.nio.charset.Charset
import java.security.MessageDigest

internal class GeneratorKeys {
    var keyHashed = ""
    var hash : ByteArray? =null

    private fun hashMasterKey(key: String): String{

        try {
            val digest: MessageDigest = MessageDigest.getInstance("SHA-256")
            hash = digest.digest(key.toByteArray(Charset.forName("UTF-8")))
            keyHashed = BigInteger(1, hash).toString(16)
            return keyHashed

        } catch (ex: Exception) {
            throw RuntimeException()
        }
    }

    fun hexKeySignature(key: String?): String{
        // A null key skips hashing and returns the hex string from the previous call on this
        // instance, or an empty string if there was none.
        if (key == null)
            return keyHashed
        hashMasterKey(key)
        return keyHashed.substring(0,40)
    }

    fun hexSalt(key: String?): String{
        if (key == null)
            return keyHashed
        hashMasterKey(key)
        return keyHashed.substring(0,32)
    }



    fun hexInitialVector(key: String?): String{
        if (key == null)
            return keyHashed
        hashMasterKey(key)
        return keyHashed.substring(32,64)
    }

    fun byteKeySignature(key: String?): ByteArray?{
        if (key == null)
            return null
        hashMasterKey(key)
        return hash?.copyOfRange(0,20)
    }

    fun byteSalt(key: String?): ByteArray?{
        if (key == null)
            return null
        hashMasterKey(key)
        return hash?.copyOfRange(0,16)
    }

    fun byteInitialVector(key: String?): ByteArray?{
        if (key == null)
            return null
        hashMasterKey(key)
        return hash?.copyOfRange(16,32)
    }

    fun hexStringToByteArray(s: String): ByteArray {
        val len = s.length
        val data = ByteArray(len / 2)
        var i = 0
        while (i < len) {
            // Each pair of hex digits becomes one byte, with the high digit shifted left by 4, so
            // "0aff" gives 10 and 255, stored as -1; the input is expected to have an even length.
            data[i / 2] = (((s[i].digitToIntOrNull(16) ?: -16) shl 4) + s[i + 1].digitToIntOrNull(16)!!).toByte()
            i += 2
        }
        return data
    }
}
