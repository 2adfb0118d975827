/*
 * Exception type for download failures that passes all its arguments on to DivaException.
 */
package com.renrovo.divacorelib.exceptions

class DownloadException: DivaException {
    public constructor(message: String) : super(message)
    public constructor(message: String, throwable: Throwable) : super(message, throwable)
    public constructor(throwable: Throwable) : super(throwable)
    public constructor(message: String, data: ErrorData) : super(message,data)
    public constructor(message: String, throwable: Throwable, data: ErrorData) : super(message, throwable, data)
    /**
     * Passing a null data throws a NullPointerException before the exception is built.
     */
    public constructor(throwable: Throwable, data: ErrorData?) : super(throwable,data!!)
}
