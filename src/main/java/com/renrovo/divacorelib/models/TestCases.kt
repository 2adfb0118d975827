/*
 * Wraps the JSON items array of TestCase; a missing array leaves items null.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TestCases (
    @SerializedName("items")
val items: List<TestCase>? = null
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }

}
