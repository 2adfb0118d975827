/*
 * Lists HDR formats, each carrying the lowercase string that serves as both its Gson name and its
 * toString.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class HdrType(val value: String) {
  @SerializedName("hdr10") hdr10("hdr10"),
  @SerializedName("none") none("none");

  override fun toString(): String {
    return value
  }

  companion object {

    /**
     * Returns the string form only for an HdrType and null for anything else.
     */
    fun encode(data: Any?): String? {
      return if (data is HdrType
      ) data.toString()
      else null
    }

    fun decode(data: Any?): HdrType? {
      var ret: HdrType? = null
      if (data != null) {
        // Matches by identity or case-insensitively, so "HDR10" yields hdr10. Null or unmatched
        // input returns null.
        val dataToLower = data.toString().lowercase(Locale.ROOT)
        for (value in values()) {
          if (data === value || dataToLower == value.toString()
              .lowercase(Locale.ROOT)
          ) {
            ret = value
            break
          }
        }
      }

      return ret
    }
  }
}
