/*
 * Runs a request as a coroutine in the supplied scope and reports the outcome through a
 * ResultCallback. Subclasses implement executeInternal, and the stored Job is what cancel stops.
 */
package com.renrovo.android.iam.core.base

import com.renrovo.android.iam.core.logging.ILogger
import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ResultCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import retrofit2.Response

abstract class BaseRequestHandler<T>(private val scope: CoroutineScope, private val logger: ILogger) : RequestHandler<T> {
    /**
     * Holds only the latest job, so a second execute overwrites it and cancel cannot reach the
     * earlier one.
     */
    private var job: Job? = null

    override fun execute(callback: ResultCallback<T>) {
        job = scope.launch {
            executeInternal(callback)
        }
    }

    override fun cancel(reason: String): Boolean {
        job?.apply {
            takeIf { it.isActive }?.apply {
                // An empty reason falls back to getCancellationMsg, which is empty unless
                // overridden.
                logger.d(reason.takeIf { it.isNotEmpty() } ?: getCancellationMsg())
                cancel()
            }
        }
        job =  null
        return true
    }

    protected abstract suspend fun executeInternal(callback: ResultCallback<T>)

    protected open fun getCancellationMsg(): String = ""

    /**
     * On success the body is read, on failure the error body; the HTTP message is used only when
     * that is null. An empty result, such as an error body of "", yields alt.
     */
    protected fun extractResponseMessage(response: Response<ResponseBody>, alt: String): String {
        return (
                if(response.isSuccessful) response.body()?.string() ?: response.message()
                else response.errorBody()?.string() ?: response.message()
                ).takeIf { it.isNotEmpty() } ?: alt
    }
}
