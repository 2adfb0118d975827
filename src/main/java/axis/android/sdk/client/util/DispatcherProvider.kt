/*
 * Exposes the kotlinx coroutine dispatchers as instance properties, so callers get them through
 * one object.
 */
package axis.android.sdk.client.util

import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * [DispatcherProvider] supplies the coroutine dispatchers.
 */
class DispatcherProvider {

    val main: MainCoroutineDispatcher
        get() = Dispatchers.Main

    val default: CoroutineDispatcher
        get() = Dispatchers.Default

    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    val unconfined: CoroutineDispatcher
        get() = Dispatchers.Unconfined

    /**
     * Each read builds a new single-thread executor and dispatcher, so two reads never share a
     * thread.
     */
    val newSingleThread: ExecutorCoroutineDispatcher
        get() = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
}
