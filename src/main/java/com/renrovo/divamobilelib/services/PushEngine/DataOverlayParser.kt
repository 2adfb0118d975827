/*
 * Builds a DataOverlay from JSON keys Id, TimeCode and TrackID; returns null when a key is
 * missing, the time code fails to parse, or anything else throws.
 */
package com.renrovo.divamobilelib.services.PushEngine

import com.renrovo.divamobilelib.utils.TimeAbsolute

import org.json.JSONObject

class DataOverlayParser{
  companion object {
    @JvmStatic
    fun parse(json: JSONObject): DataOverlay? {
      try {
        val id = json.getString("Id")
        val timeCode = TimeAbsolute.parseUTCString(json.getString("TimeCode"), null) ?: return null
        val trackId = json.getString("TrackID")
        return DataOverlay(id, timeCode, trackId)

      } catch (ex: Exception) {
        ex.printStackTrace()
        return null
      }
    }
  }
}
