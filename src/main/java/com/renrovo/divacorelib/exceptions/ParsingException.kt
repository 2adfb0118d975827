/*
 * Open parsing exception type. Its data arguments are nullable but asserted with !!, so passing
 * null throws a NullPointerException.
 */
package com.renrovo.divacorelib.exceptions

open class ParsingException: DivaException {
    public constructor(message: String) : super(message)
    public constructor(throwable: Throwable) : super(throwable)
    public constructor(message: String, data: ErrorData?) : super(message,data!!)
    public constructor(message: String, throwable: Throwable, data: ErrorData?) : super(message, throwable, data!!)
    public constructor(throwable: Throwable, data: ErrorData?) : super(throwable,data!!)

}
