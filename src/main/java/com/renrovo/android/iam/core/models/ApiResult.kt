/*
 * Result of an API call: Success holds data and Failure holds a Throwable, and Failure's Nothing
 * type lets it stand for any ApiResult<T>.
 */
package com.renrovo.android.iam.core.models

sealed class ApiResult<out T> {

    class Success<out T>(val data: T) : ApiResult<T>()

    class Failure(val exception: Throwable) : ApiResult<Nothing>()

    override fun toString(): String {
        return when (this) {
            is Success -> "Success[data=${data}]"
            is Failure -> "Error[exception=$exception]"
        }
    }
}
