/*
 * Exception for parse failures, built from a message, a wrapped cause, or both.
 */
package com.renrovo.divamobilelib.parsers

class ParseException : Exception {
    constructor(message: String) : super(message)
    constructor(innerException: Exception) : super(innerException)
    constructor(message: String, innerException: Exception) : super(message, innerException)
}
