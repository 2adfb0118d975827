/*
 * Holds one test case read from JSON by Gson, with each property bound to its key by
 * @SerializedName. Every property but id is nullable, so absent or null values are held instead of
 * rejected.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class TestCase (
    @SerializedName("id")
    val id: String,
    @SerializedName("section")
    val section: String? = "",
    @SerializedName("title")
    val title: String? = "",
    @SerializedName("action")
    val action: String? = "",
    @SerializedName("expectedResult")
    val expectedResult: String? = "",
    @SerializedName("severity")
    val severity: Severity? = Severity.normal,
    @SerializedName("platforms")
    val platforms: Set<Platform>? = null,
    @SerializedName("automated")
    val automated: Set<Platform>? = null,
    @SerializedName("divaLaunchParams")
    val divaLaunchParams: DivaLaunchParams? = null,
    @SerializedName("videoPolling")
    val videoPolling: BigDecimal? = null,
    @SerializedName("clientCode")
    val clientCode: String? = ""
) : Serializable {
    companion object {
        /**
         * Java serialization version; changing it makes previously serialized instances
         * unreadable.
         */
        private const val serialVersionUID = 123L
    }
}
