/*
 * Highlight settings parsed through Gson: a start mode defaulting to StartMode.none, plus four
 * optional string-list filters that stay null when absent. The class is Java-serializable.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Highlights(
  @SerializedName("startMode") val startMode: StartMode? = StartMode.none,
  @SerializedName("shortFilter") val shortFilter: List<String>? = null,
  @SerializedName("mediumFilter") val mediumFilter: List<String>? = null,
  @SerializedName("longFilter") val longFilter: List<String>? = null,
  @SerializedName("liveFilter") val liveFilter: List<String>? = null
) : Serializable {

  companion object {
    private const val serialVersionUID = 123L
  }
}
