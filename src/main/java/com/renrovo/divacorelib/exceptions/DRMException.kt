/*
 * Exception type for DRM failures; each constructor passes its arguments straight to the matching
 * DivaException constructor.
 */
package com.renrovo.divacorelib.exceptions

class DRMException: DivaException {
    /**
     * Constructors that take no ErrorData get an empty default one from the parent.
     */
    public constructor(message: String) : super(message)
    public constructor(message: String, throwable: Throwable) : super(message, throwable)
    public constructor(throwable: Throwable) : super(throwable)
    public constructor(message: String, data: ErrorData) : super(message,data)
    public constructor(message: String, throwable: Throwable, data: ErrorData) : super(message, throwable, data)
    public constructor(throwable: Throwable, data: ErrorData) : super(throwable,data)
}
