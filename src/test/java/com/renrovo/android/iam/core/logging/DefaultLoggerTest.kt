/*
 * Gives DefaultLogger a handler that records each call as its level letter and message, sets the
 * minimum to WARN and logs once at five levels from verbose to error. Only the warn and error
 * calls reach the handler, in call order.
 */
package com.renrovo.android.iam.core.logging

import com.renrovo.android.iam.core.logging.formatter.LogLevel
import com.renrovo.android.iam.core.logging.handler.LogHandler
import org.junit.Assert.assertEquals
import org.junit.Test

class DefaultLoggerTest {

    @Test
    fun forwardsOnlyLevelsFromTheConfiguredMinimum() {
        val lines = mutableListOf<String>()
        val handler = object : LogHandler {
            // Each level writes its own letter, so the list shows which handler method ran.
            override fun v(message: String?, throwable: Throwable?) { lines += "V $message" }
            override fun d(message: String?, throwable: Throwable?) { lines += "D $message" }
            override fun i(message: String?, throwable: Throwable?) { lines += "I $message" }
            override fun w(message: String?, throwable: Throwable?) { lines += "W $message" }
            override fun e(message: String?, throwable: Throwable?) { lines += "E $message" }
            override fun wtf(message: String?, throwable: Throwable?) { lines += "F $message" }
        }
        val logger = DefaultLogger(true, handler, LogLevel.WARN)

        logger.v("verbose")
        logger.d("debug")
        logger.i("info")
        logger.w("warn")
        logger.e("error")

        assertEquals(listOf("W warn", "E error"), lines)
    }
}
