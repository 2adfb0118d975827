/*
 * Global logging switch that forwards messages to a replaceable logger only while enabled. Logging
 * starts disabled, and the default logger discards everything.
 */
package com.pelberix.mtclient.sdk.logs

object Xylo {
    var enabled = false
    var logger: MtLogger =
        object : MtLogger {
            override fun info(tag: String, message: String) {}

            override fun warn(tag: String, message: String) {}

            override fun error(tag: String, message: String, throwable: Throwable?) {}
        }

    fun i(tag: String?, message: String) {
        // A null tag is replaced before forwarding.
        if (enabled) logger.info(tag ?: "", message)
    }

    fun w(tag: String?, message: String) {
        if (enabled) logger.warn(tag ?: "", message)
    }

    fun e(tag: String?, message: String, throwable: Throwable? = null) {
        if (enabled) logger.error(tag ?: "", message, throwable)
    }
}
