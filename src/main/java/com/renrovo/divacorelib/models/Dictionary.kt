/*
 * Gson-mapped, Java-serializable wrapper for a string-keyed message map, which may be absent and
 * defaults to null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Dictionary (

    @SerializedName("messages" ) val messages : Map<String, String>? = null,

    ): Serializable {

    companion object {
        private const val serialVersionUID: Long = 123L
    }

}
