package com.pelberix.mtclient.sdk.networking

import com.pelberix.mtclient.sdk.backOffWithJitter
import io.reactivex.Flowable
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Retry mechanism when error occurs.
 *
 * @param maxRetries maximum number of retries
 * @param retryDelayMillis base delay between retries, in milliseconds
 */
class RetryWithDelay(private val maxRetries: Int, private val retryDelayMillis: Int) : Function<Flowable<out Throwable>, Flowable<*>> {

    /**
     * Never reset, so an instance reused across subscriptions shares one retry budget.
     */
    private var retryCount = 0

    override fun apply(attempts: Flowable<out Throwable>): Flowable<*> {
        // The count is checked before it rises, so maxRetries 3 gives three retries, then the error;
        // 0 gives none.
        return attempts.flatMap { if (retryCount++ < maxRetries) Flowable.timer(retryDelayMillis.backOffWithJitter(), TimeUnit.MILLISECONDS) else Flowable.error<Any>(it) }
    }
}
