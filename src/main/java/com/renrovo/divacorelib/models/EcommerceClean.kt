/*
 * Non-null form of the e-commerce settings, with the same JSON keys and defaults. toleranceWindow
 * has no default, so Kotlin callers must always supply it.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class EcommerceClean(
  @SerializedName("feedUrl") val feedUrl: String = "",
  @SerializedName("wordTag") val wordTag: String = "",
  @SerializedName("defaultTemplate") val defaultTemplate: DefaultTemplate = DefaultTemplate.sideBySide,
  @SerializedName("ecommerceId") val ecommerceId: String = "shop",
  @SerializedName("iconUrl") val iconUrl: String = "",
  @SerializedName("toleranceWindow") val toleranceWindow: BigDecimal,
  @SerializedName("showNotificationsOnce") val showNotificationsOnce: Boolean = true
) : Serializable {

  companion object {
    /**
     * Same fixed version id as the nullable variant: changing it invalidates stored serialized
     * data.
     */
    private const val serialVersionUID = 123L
  }
}
