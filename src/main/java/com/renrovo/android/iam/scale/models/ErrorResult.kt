/*
 * Parcelize generates the Parcelable code so this error can travel in bundles.
 */
package com.renrovo.android.iam.scale.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ErrorResult(val code: String?, val message: String?, val type: Int = ERROR_TYPE_AUTH_FAILURE) : Parcelable {

    companion object {

        const val ERROR_TYPE_AUTH_FAILURE = 1
        const val ERROR_TYPE_AUTH_CANCELLED = 2
    }
}
