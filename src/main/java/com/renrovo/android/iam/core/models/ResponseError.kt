/*
 * Error holding an optional message and a code that defaults to -1.
 */
package com.renrovo.android.iam.core.models

class ResponseError(val message: String?, val code: Int = -1) {}
