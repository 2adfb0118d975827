/*
 * Binds an action's JSON actionId and icon keys into nullable strings, which keep their defaults
 * when a key is absent.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CustomAction (
	@SerializedName("actionId") val actionId : String? = "",
	@SerializedName("icon") val icon : String? = ""
): Serializable {
	companion object {
		private const val serialVersionUID = 123L
	}
}
