/*
 * Stateless helpers for Android code: device and build details, connectivity checks, toasts,
 * random hex and base64url strings, JWT splitting, OkHttp response-chain counting, UTC date
 * formatting and JSON-to-Map conversion. The random helpers share randomBinary, which uses
 * SecureRandom, and encodeUrlToString, which produces base64url text with no padding or line
 * breaks. jsonObjToMap and mapJsonArray call each other to convert nested structures. The device
 * properties read Build again on every access.
 */
package com.renrovo.android.iam.core.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.provider.Settings
import android.util.Base64
import android.widget.Toast
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

object IAMUtils {

    fun getDeviceID(context: Context): String {
        return Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.ANDROID_ID
        )
    }

    @JvmStatic
    fun isActivityContext(context: Context): Boolean {
        // Follows the baseContext chain until it finds an Activity or reaches a Context that is
        // not a ContextWrapper. An Application's chain ends in a non-wrapper, so an Application
        // gives false.
        if (context is ContextWrapper) {
            if (context is Activity) {
                return true
            }
            return isActivityContext(context.baseContext)
        }
        return false
    }

    fun showToast(context: Context,message: String?,duration: Int = Toast.LENGTH_SHORT) {
        Toast.makeText(context, message, duration).show()
    }

    fun isNetworkAvailable(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkCapabilities = connectivityManager.getNetworkCapabilities(
            connectivityManager.activeNetwork
        )
        // With no active network, getNetworkCapabilities gets null, so the method returns false.
        return networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
    }

    fun generateRandomCodeVerifier(uppercase: Boolean = false): String {
        var output = ""
        val hexFormat = if(uppercase) "%02X" else "%02x"
        // Each of the 28 bytes becomes exactly two hex digits, so the result is always 56
        // characters long.
        randomBinary(28).forEach {
            output += ("0" + String.format(hexFormat, it)).takeLast(2)
        }
        return output
    }

    fun generatePKCE(data: ByteArray? = null): String {
        // When data is given, those bytes are hashed as they are; otherwise 32 fresh random bytes
        // are used. The 32-byte SHA-256 digest encodes to 43 base64url characters.
        val codeVerifier = data ?: randomBinary()
        return encodeUrlToString(hash256(codeVerifier))
    }

    fun generateState(): String {
        // Two 36-character UUIDs joined by a dash make 73 ASCII bytes, which encode to 98 unpadded
        // base64url characters.
        val msg = UUID.randomUUID().toString() + "-" + UUID.randomUUID().toString()
        val msgB= msg.toByteArray(StandardCharsets.UTF_8)
        return encodeUrlToString(msgB)
    }

    private fun randomBinary(size: Int = 32): ByteArray {
        val source = ByteArray(size)
        SecureRandom().nextBytes(source)
        return source
    }

    private fun hash256(data: ByteArray): ByteArray {
        val digest = MessageDigest.getInstance("SHA-256")
        return digest.digest(data)
    }

    private fun encodeUrlToString(data: ByteArray): String {
        return Base64.encodeToString(data,  Base64.NO_WRAP or Base64.NO_PADDING or Base64.URL_SAFE)
    }

    fun decodeJwt(jwt: String): JSONObject {
        return try {
            // Any failure returns an empty JSONObject, so callers cannot tell malformed input from
            // an empty token. Failures include fewer than two segments, bad base64 and a segment
            // that is not a JSON object.
            val parts = jwt.split(".")
            // JWT segments are base64url encoded
            val header = String(Base64.decode(parts[0], Base64.URL_SAFE))
            val payload = String(Base64.decode(parts[1], Base64.URL_SAFE))
            // The third segment is stored as raw text; nothing here verifies it.
            val signature = if (parts.size > 2) parts[2] else null
            JSONObject()
                .put("header", JSONObject(header))
                .put("payload", JSONObject(payload))
                .also {
                    if(signature != null) it.put("signature", signature)
                }
        } catch (e: Exception) {
            JSONObject()
        }
    }

    fun responseCount(response: Response): Int {
        // Counts this response plus every priorResponse before it. For example, request → redirect
        // → final response gives 3.
        return 1 + (response.priorResponse?.let { responseCount(it) } ?: 0)
    }

    fun formatTime(time: Long, format: String = "dd/MM/yyyy hh:mm:ss"): String {
        val someDate = Date(time)
        val sdf = SimpleDateFormat(format, Locale.UK)
        // The zone is fixed to UTC, so the output does not depend on the device's zone. For
        // example, time 0 gives "01/01/1970 12:00:00" with the default pattern.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(someDate)
    }

    fun jsonObjToMap(obj: JSONObject, keyLength: Int = 4): Map<String, Any> {
        val result = mutableMapOf<String, Any>()
        val keys = obj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Keys shorter than keyLength are dropped. With the default of 4, {"id":1,"name":"x"}
            // keeps only "name". Nested objects, whether reached directly or through arrays, are
            // filtered with the default length, not the caller's value.
            if(key.length >= keyLength) {
                val value = obj[key]
                if (value is JSONArray)
                    result[key] = mapJsonArray(value)
                else if(value is JSONObject)
                    result[key] = jsonObjToMap(value)
                else
                    result[key] = value
            }
        }

        return result
    }

    @Throws(JSONException::class)
    private fun mapJsonArray(array: JSONArray): List<Any> {
        val jsonArray = mutableListOf<Any>()
        for (i in 0 until array.length()) {
            val value = array[i]
            if (value is JSONArray) {
                jsonArray.add(mapJsonArray(value))
            } else if (value is JSONObject) {
                jsonArray.add(jsonObjToMap(value))
            } else {
                jsonArray.add(value)
            }
        }
        return jsonArray
    }
    val deviceType: String
        get() = "Android"
    val cpu: String
        get() {
            val supportedAbis = Build.SUPPORTED_ABIS
            // The first entry in SUPPORTED_ABIS is the device's preferred ABI. "UNKNOWN" is
            // returned only if the list is empty.
            return supportedAbis?.takeIf { it.isNotEmpty() }?.firstOrNull() ?: "UNKNOWN"
        }
    val androidVersion: Int
        get() {
            return Build.VERSION.SDK_INT
        }
    val osVersion: String
        get() {
            return "Build release: ${Build.VERSION.RELEASE}, Inc: '${Build.VERSION.INCREMENTAL}'"
        }
    val kernelVersion: String?
        get() { return System.getProperty("os.version") }
    val deviceName: String
        get() = Build.DEVICE
    val buildNumber: String
        get() = Build.FINGERPRINT
    val brand: String
        get() = Build.BRAND
    val manufacturer: String
        get() = Build.MANUFACTURER
    val model: String
        get() = Build.MODEL
    val product: String
        get() = Build.PRODUCT
    val board: String
        get() = Build.BOARD
}
