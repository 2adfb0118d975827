/*
 * Reads an optional streamoverrides.json asset into a map from asset id to replacement URL and
 * passes it to an optional Callback. The work runs on the calling thread, and the callback fires
 * only after every entry in the file has parsed.
 */
package axis.android.sdk.player

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

class PlayerUtils {
    companion object {

        private const val ASSETS_FILE_NAME = "streamoverrides.json"

        /**
         * Load the overrides from the streamoverrides.json file
         *
         * The JSON file should look like
         * {
         * "streams": [
         * {"id":"assetId1",
         * "url":"URL to play"
         * }, ....
         * ]
         *
         * @param context [Context]
         * @param callback [Callback] invoked when the overrides are loaded
         */
        @JvmStatic
        fun loadOverrides(context: Context, callback: Callback? = null) {
            try {
                val assetFiles = context.assets.list("")
                // When assets.list returns null or does not list the file, the method returns
                // without calling the callback, so callers get no signal that no overrides exist.
                if (assetFiles?.toList()?.contains(ASSETS_FILE_NAME) != true) {
                    return
                }

                val jsonString = context.assets.open(ASSETS_FILE_NAME).bufferedReader().use { it.readText() }
                val rootObject = JSONObject(jsonString)
                // getJSONArray and getString throw JSONException on a missing key or a wrong type,
                // which abandons the whole load rather than skipping one entry.
                val jsonArray = rootObject.getJSONArray("streams")
                val assetOverrides = HashMap<String, String>()
                for (i in 0 until jsonArray.length()) {
                    val stream = jsonArray.getJSONObject(i)
                    val assetId = stream.getString("id")
                    val url = stream.getString("url")
                    // A repeated id overwrites the earlier entry, so the last URL listed for an id
                    // wins.
                    assetOverrides[assetId] = url
                }
                callback?.overridesLoaded(assetOverrides)
            } catch (e: JSONException) {
                // After a parse failure the callback is never invoked, so callers keep whatever
                // state they had before.
                e.printStackTrace()
            }
        }
    }

    interface Callback {
        fun overridesLoaded(overrides: Map<String, String>)
    }
}
