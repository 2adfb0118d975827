/*
 * Keeps one lazily created download cache and stores DownloadRequest objects in shared
 * preferences, keyed by URL. A request is turned into JSON with Gson, Base64-encoded and then
 * saved. Reading it back reverses those steps. Only the first getCache call builds the cache from
 * its Context. Every later call returns that same instance, whatever context it is given.
 */
package com.renrovo.divamobilelib.utils

import android.content.Context
import android.net.Uri
import android.util.Base64
import com.renrovo.diva.exoplayer2.database.StandaloneDatabaseProvider
import com.renrovo.diva.exoplayer2.offline.DownloadRequest
import com.renrovo.diva.exoplayer2.upstream.cache.Cache
import com.renrovo.diva.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.renrovo.diva.exoplayer2.upstream.cache.SimpleCache
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.io.File
import java.lang.reflect.Type

object DownloadCacheHelper {
    private const val DOWNLOADS_DIRECTORY = "downloads"
    private const val DOWNLOADS_CONTENT_DIRECTORY = "content"
    private var cache: Cache? = null // Class responsible for saving downloads
    private const val SHARED_PREFS_NAME = "download_requests_prefs_name"
    /**
     * The Uri adapter writes a Uri as its toString text and reads it back through Uri.parse.
     */
    private val gson = GsonBuilder().registerTypeAdapter(Uri::class.java, UriTypeHierarchyAdapter()).create()

    fun getCache(context: Context): Cache {
        if (cache == null) {
            // Downloads live under filesDir/downloads/content, which is private app storage.
            val downloadDirectory = File(context.filesDir, DOWNLOADS_DIRECTORY)
            val downloadContentDirectory = File(downloadDirectory, DOWNLOADS_CONTENT_DIRECTORY)
            // NoOpCacheEvictor means cached content is never evicted automatically, so entries
            // stay until they are removed explicitly.
            cache = SimpleCache(downloadContentDirectory, NoOpCacheEvictor(), StandaloneDatabaseProvider(context))
        }
        return cache!!
    }

    class UriTypeHierarchyAdapter : JsonDeserializer<Uri>, JsonSerializer<Uri> {
        @Throws(JsonParseException::class)
        override
        fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Uri {
            return Uri.parse(json.asString)
        }

        override
        fun serialize(src: Uri, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonPrimitive(src.toString())
        }
    }

    fun saveDownloadRequest(context: Context, url: String, downloadRequest: DownloadRequest) {
        val editor = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
        val serializedDownloadRequest = gson.toJson(downloadRequest)

        // Kotlin's toByteArray encodes as UTF-8, and String(bytes) in getDownloadRequest decodes
        // as UTF-8, so the text survives the round trip. Both ends use Base64.DEFAULT.
        editor.putString(url, Base64.encodeToString(serializedDownloadRequest.toByteArray(), Base64.DEFAULT))
        // commit writes synchronously. Its boolean success result is ignored here.
        editor.commit()
    }

    /**
     * Returns null for a null url or for a url with no saved entry. Malformed Base64 or JSON makes
     * the decode or parse call throw.
     */
    fun getDownloadRequest(context: Context, url: String?): DownloadRequest? {
        if (url != null) {
            val serializedDownloadRequestBase64 = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).getString(url, null)
            val serializedDownloadRequest = serializedDownloadRequestBase64?.let { Base64.decode(it, Base64.DEFAULT) }

            return if (serializedDownloadRequest != null) {
                val serializedDownloadRequestString = String(serializedDownloadRequest)
                gson.fromJson(serializedDownloadRequestString, DownloadRequest::class.java)
            } else {
                null
            }

        } else {
            return null
        }
    }

    fun removeDownloadRequest(context: Context, url: String) {
        val editor = context.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE).edit()
        // Removing a url that was never saved leaves the preferences unchanged.
        editor.remove(url)
        editor.commit()
    }
}
