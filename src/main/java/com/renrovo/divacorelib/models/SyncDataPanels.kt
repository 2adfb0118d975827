/*
 * Holds panel sync settings for Gson and Java serialization. Every field is nullable, and most
 * have defaults such as the side-by-side template and the menu track.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class SyncDataPanels(
    @SerializedName("dataFolderUrl")  val dataFolderUrl: String? ="",
    @SerializedName("defaultTemplate")  val defaultTemplate: DefaultTemplate? = DefaultTemplate.sideBySide,
    @SerializedName("defaultTrack")  val defaultTrack: String? = "menu",
    @SerializedName("maxLoadTime")  val maxLoadTime: BigDecimal? = null,
    @SerializedName("otherParams")  val otherParams: String? = "?templateName={p.currentTemplate}",
    @SerializedName("renderingFolderUrl")  val renderingFolderUrl: String? = "",
    @SerializedName("templateForTracksId")  val templateForTracksId: String? = "",
    @SerializedName("trustedOrigins")  val trustedOrigins: String? = null
) : Serializable {

    companion object {
        /**
         * A fixed serialization version keeps serialized instances readable only while this number
         * stays the same.
         */
        private const val serialVersionUID: Long  = 123
    }
}
