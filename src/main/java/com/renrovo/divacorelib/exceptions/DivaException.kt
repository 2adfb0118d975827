/*
 * Base exception that carries an ErrorData along with the message and cause. Constructors without
 * an ErrorData argument create a default one, so data is set in every case.
 */
package com.renrovo.divacorelib.exceptions

open class DivaException: Exception {

    /**
     * The default ErrorData has empty strings and needsTranslation set to false.
     */
    val data: ErrorData

    public constructor(message: String) : super(message) {
        data = ErrorData()
    }
    public constructor(message: String, throwable: Throwable) : super(message, throwable) {
        data = ErrorData()
    }
    public constructor(throwable: Throwable) : super(throwable) {
        data = ErrorData()
    }

    public constructor(message: String, data: ErrorData) : super(message) {
        this.data = data
    }
    public constructor(message: String, throwable: Throwable, data: ErrorData) : super(message, throwable) {
        this.data = data
    }
    public constructor(throwable: Throwable, data: ErrorData) : super(throwable) {
        this.data = data
    }
}
