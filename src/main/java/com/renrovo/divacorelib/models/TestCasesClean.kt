/*
 * Wraps the items array of TestCaseClean; unlike TestCases, the list is non-null and has no
 * default.
 */
package com.renrovo.divacorelib.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TestCasesClean (
        @SerializedName("items") val items: List<TestCaseClean>
) : Serializable {
    companion object {
        private const val serialVersionUID = 123L
    }

}
