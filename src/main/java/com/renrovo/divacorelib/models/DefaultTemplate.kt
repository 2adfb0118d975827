/*
 * Lists the two layout templates with their wire strings, mapped by Gson through SerializedName
 * and converted manually through encode and decode.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName

enum class DefaultTemplate(private val value: String) {

    @SerializedName("fullVideo")
    fullVideo("fullVideo"),

    @SerializedName("sideBySide")
    sideBySide("sideBySide");

    override fun toString(): String = value

    fun getValue() = value

    companion object {
        fun encode(data: Any?): String? = if (data is DefaultTemplate) "$data" else null
        /**
         * Matches a DefaultTemplate directly or by case-insensitive string, e.g. "SIDEBYSIDE"
         * gives sideBySide; null or unknown input yields null.
         */
        fun decode(data: Any?): DefaultTemplate? = data?.let {
            val item = data.toString().lowercase()
            DefaultTemplate.values().firstOrNull { data == it || item == it.toString().lowercase() }
        }
    }

}
