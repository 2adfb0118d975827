/*
 * Carries the same panel settings as SyncDataPanels but with non-null types, so only
 * trustedOrigins may be null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class SyncDataPanelsClean(
    @SerializedName("dataFolderUrl")  val dataFolderUrl: String ="",
    @SerializedName("defaultTemplate")  val defaultTemplate: DefaultTemplate = DefaultTemplate.sideBySide,
    @SerializedName("defaultTrack")  val defaultTrack: String = "menu",
    @SerializedName("maxLoadTime")  val maxLoadTime: BigDecimal,
    @SerializedName("otherParams")  val otherParams: String = "?templateName={p.currentTemplate}",
    @SerializedName("renderingFolderUrl")  val renderingFolderUrl: String = "",
    @SerializedName("templateForTracksId")  val templateForTracksId: String = "",
    @SerializedName("trustedOrigins")  val trustedOrigins: String? = null
) : Serializable {

    companion object {
        /**
         * This value matches SyncDataPanels, but the two classes stay distinct and cannot be
         * swapped.
         */
        private const val serialVersionUID: Long  = 123
    }
}
