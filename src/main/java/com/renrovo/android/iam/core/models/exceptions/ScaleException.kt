package com.renrovo.android.iam.core.models.exceptions

/**
 * A custom exception class for use of the IAM SDK
 */
open class ScaleException: Exception {
    constructor() : super() {}

    /**
     * Accepts a null message, unlike the message-and-cause constructor below.
     */
    constructor(message: String?) : super(message) {}

    constructor(cause: Throwable) : super(cause) {}

    constructor(message: String, cause: Throwable) : super(message, cause) {}
}
