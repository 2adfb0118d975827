package com.renrovo.divacorelib.models.testapp

/**
 * A test case document that can't be read into a Test.
 */
class MalformedTestCasesException(cause: Throwable) : Exception(cause)
