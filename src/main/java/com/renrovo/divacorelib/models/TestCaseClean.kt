/*
 * Non-null counterpart of TestCase: text fields fall back to empty strings and severity falls back
 * to normal, while platforms, automated, launch parameters and polling must be supplied. Lists
 * replace TestCase's Sets, so order is kept and duplicates are allowed.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class TestCaseClean(
    @SerializedName("id")
    val id: String,
    @SerializedName("section")
    val section: String = "",
    @SerializedName("title")
    val title: String = "",
    @SerializedName("action")
    val action: String = "",
    @SerializedName("expectedResult")
    val expectedResult: String = "",
    @SerializedName("severity")
    val severity: Severity = Severity.normal,
    @SerializedName("platforms")
    val platforms: List<Platform>,
    @SerializedName("automated")
    val automated: List<Platform>,
    @SerializedName("divaLaunchParams")
    val divaLaunchParams: DivaLaunchParamsClean,
    @SerializedName("videoPolling")
    val videoPolling: BigDecimal,
    @SerializedName("clientCode")
    val clientCode: String = ""
) : Serializable {
    companion object {
        /**
         * Java serialization version; changing it breaks reading earlier serialized data.
         */
        private const val serialVersionUID = 123L
    }
}
