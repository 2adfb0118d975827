/*
 * Mirrors LiveLike with non-null types and the same JSON keys; since every parameter has a
 * default, Kotlin on the JVM also generates a no-argument constructor.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LiveLikeClean(
    @SerializedName("clientId")
    val clientId: String = "",
    @SerializedName("influencerChatButtonColor")
    val influencerChatButtonColor: String = "",
    @SerializedName("widgetThemeUrl")
    val widgetThemeUrl: String = "",
    @SerializedName("chatEnabled")
    val chatEnabled: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 123
    }
}
