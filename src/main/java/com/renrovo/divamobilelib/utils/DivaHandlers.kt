package com.renrovo.divamobilelib.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

import com.renrovo.divamobilelib.events.Disposable

// Usage Pattern
//
// use DivaHandlers.main to get a handler working on the application's main thread
// use DivaHandlers.background to get a handler working on a background thread
// use DivaHandlers.offload to accomplish a common task of offloading an operation to a background thread and be notified when it completes on the main thread
// use DivaHandlers.removeCallbacksAndMessages to premature ask the message queue to drain completely
// use DivaHandlers.quit to release all resources
class DivaHandlers: Disposable {

    companion object {
        /**
         * quit swaps in a fresh instance, so getMain still works afterwards.
         */
        private var shared = DivaHandlers()
        val main: Handler get() {
            return shared.main
        }
        fun quit() {
            shared.dispose()
            shared = DivaHandlers()
        }
    }

    val main: Handler by lazy {
        val looper = Looper.getMainLooper() ?: throw Exception()
        Handler(looper)
    }

    /**
     * The thread starts only on first use of background or backgroundThread.
     */
    val backgroundThread: HandlerThread by lazy {
        val thread = HandlerThread("DivaBackgroundThread")
        thread.start()
        thread
    }

    val background: Handler by lazy {
        Handler(backgroundThread.looper)
    }

    fun removeCallbacksAndMessages()
    {
        // A null token removes every pending callback and message.
        main.removeCallbacksAndMessages(null)
        background.removeCallbacksAndMessages(null)
    }

    /**
     * operation runs on the background thread, and handler gets its result on the main thread.
     */
    fun <T>offload(operation:() -> T, handler:(T)->Unit) {
        background.post {
            val result = operation()
            main.post {
                handler(result)
            }
        }
    }

    override fun dispose()
    {
        removeCallbacksAndMessages()

        background.looper?.quit()
        backgroundThread.looper?.quit()
        backgroundThread.quit()
    }
}
