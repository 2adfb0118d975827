/*
 * Holds e-commerce settings read from JSON under the SerializedName keys. Every property is
 * nullable and has a default, so it is Java-serializable even when values are missing.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

data class Ecommerce(
  @SerializedName("feedUrl") val feedUrl: String? = "",
  @SerializedName("wordTag") val wordTag: String? = "",
  @SerializedName("defaultTemplate") val defaultTemplate: DefaultTemplate? = DefaultTemplate.sideBySide,
  @SerializedName("ecommerceId") val ecommerceId: String? = "shop",
  @SerializedName("iconUrl") val iconUrl: String? = "",
  @SerializedName("toleranceWindow") val toleranceWindow: BigDecimal? = null,
  @SerializedName("showNotificationsOnce") val showNotificationsOnce: Boolean? = true
) : Serializable {

  companion object {
    /**
     * Fixed serialization version id: changing it makes previously serialized instances
     * unreadable.
     */
    private const val serialVersionUID = 123L
  }
}
