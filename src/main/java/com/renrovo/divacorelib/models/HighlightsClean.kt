/*
 * Holds highlight options as a start mode, which defaults to none, plus four string filter lists
 * that Gson fills from matching JSON keys.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class HighlightsClean (
    @SerializedName("startMode")
    val startMode: StartMode = StartMode.none,
    @SerializedName("shortFilter")
    val shortFilter: List<String>,
    @SerializedName("mediumFilter")
    val mediumFilter: List<String>,
    @SerializedName("longFilter")
    val longFilter: List<String>,
    @SerializedName("liveFilter")
    val liveFilter: List<String>
) : Serializable {
    companion object {
        /**
         * Keep this fixed so copies saved earlier still deserialize.
         */
        private const val serialVersionUID: Long = 123
    }
}
