/*
 * Builds a pitch view from JSON. The companion parse picks the asset targeted at MOBILE, copies
 * its Images object into a string map and parses each camera. It returns null when a required part
 * is missing. The instance methods look up image URLs in that map, falling back from a camera key
 * to a Default key and then to an empty string, and allImageUrls collects these for every camera
 * and state.
 */
package com.renrovo.divamobilelib.models

import com.renrovo.divamobilelib.extensions.asListT
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

data class PitchViewModel(val images: Map<String, String>, val cameras: List<PitchViewCameraModel>) {

    companion object {
        /**
         * A missing AssetsList, Cameras, Assets, mobile asset or Images gives null rather than an
         * exception.
         */
        @Throws(JSONException::class)
        fun parse(json: JSONObject): PitchViewModel? {
            var assetsList: JSONObject? = null
            try {
                assetsList = json.getJSONObject("AssetsList")
            } catch (e: Exception) {
                //do nothing
            }

            if (assetsList === null)
                return null

            var cameraArray: JSONArray? = null
            try {
                cameraArray = json.getJSONArray("Cameras")
            } catch (e: Exception) {
                //do nothing
            }

            if (cameraArray === null)
                return null

            var assetArray: JSONArray? = null
            try {
                assetArray = assetsList.getJSONArray("Assets")
            } catch (e: Exception) {
                //do nothing
            }

            if (assetArray === null)
                return null

            var assetJson: JSONObject? = null
            // Only the first element whose Target is exactly MOBILE, matched case-sensitively, is
            // used; null elements and elements without a Target are skipped.
            for (a in assetArray.asListT<JSONObject>()) {
                val target: String? = try {
                    a?.getString("Target")
                } catch (e: Exception) {
                    null
                }
                val isMobile = target?.equals("MOBILE") ?: false
                if (isMobile) {
                    assetJson = a
                    break
                }
            }

            if (assetJson === null)
                return null

            var imagesJson: JSONObject? = null
            try {
                imagesJson = assetJson.getJSONObject("Images")
            } catch (e: Exception) {
                //do nothing
            }

            if (imagesJson === null)
                return null

            // LinkedHashMap keeps keys in the order keys() yields them.
            val map = LinkedHashMap<String, String>()
            val keys = imagesJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                val value = imagesJson.getString(key)
                map[key] = value
            }

            // Null entries and cameras that PitchViewCameraModel.parse rejects are dropped, so an
            // empty camera list still parses.
            val cameras = cameraArray.asListT<JSONObject>()
                    .filterNotNull()
                    .mapNotNull { PitchViewCameraModel.parse(it) }

            return PitchViewModel(map, cameras)
        }
    }

    fun getBackgroundImage(): String = images["Bg"] ?: ""

    /**
     * For assetKey Cam1 and state selected, this tries Cam1_Select, then Default_Select, then an
     * empty string.
     */
    fun getCameraImage(cam: PitchViewCameraModel, state: PitchViewState): String {
        val key = "${cam.assetKey}_${state.value}"
        val defKey = "Default_${state.value}"

        return images[key] ?: images[defKey] ?: ""
    }

    fun getLightBeamImage(cam: PitchViewCameraModel): String {
        val key = "${cam.assetKey}_Lightbeam"
        val defKey = "Default_Lightbeam"

        return images[key] ?: images[defKey] ?: ""
    }

    /**
     * The order is the background first, then for each camera its light beam and its active,
     * inactive and selected images. The background is added even when empty, and a shared Default
     * URL can appear more than once.
     */
    fun allImageUrls() : List<String> {
        val urls = arrayListOf<String>()
        urls.add(getBackgroundImage())

        this.cameras.map { cameraModel ->
            getLightBeamImage(cameraModel).takeIf { it.isNotEmpty() }?.let { urls.add(it) }
            PitchViewState.values().map {
                getCameraImage(cameraModel,it).takeIf { it.isNotEmpty() }?.let { urls.add(it) }
            }
        }

        return urls
    }
}
