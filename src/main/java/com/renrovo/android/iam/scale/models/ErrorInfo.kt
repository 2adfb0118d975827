/*
 * Holds an error's numeric code, name and optional message text.
 */
package com.renrovo.android.iam.scale.models

class ErrorInfo(val code: Int, val error: String, val message: String?) {
    companion object {
        const val CODE_GENERIC = -1
    }
}
