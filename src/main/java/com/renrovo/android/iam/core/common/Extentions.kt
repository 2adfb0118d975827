/*
 * Shared helpers: null fallbacks, Gson serialization, a loop counter, typed storage reads and a
 * bridge that turns callback-based request handlers into suspending calls.
 */
package com.renrovo.android.iam.core.common

import com.renrovo.android.iam.core.models.RequestHandler
import com.renrovo.android.iam.core.models.ResultCallback
import com.renrovo.android.iam.core.storage.Storage
import com.google.gson.GsonBuilder
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Safe method for String Nullability
 */
fun String?.safe(alt: String = ""): String = this ?: alt

/**
 * Returns this value, or the result of [alt] when it is null
 */
fun <T : Any> T?.orElse(alt: () -> T): T {
    // alt is invoked only when the receiver is null.
    return this ?: alt.invoke()
}

fun Any.toJson(prettify: Boolean = true): String {
    // Builds a new Gson on each call; prettify gives indented, multi-line output.
    return GsonBuilder().run {
        if (prettify) setPrettyPrinting()
        create()
    }.toJson(this)
}

/**
 * Calls predicate until it returns false and counts the true results. For example, true, true,
 * false gives 2, and a predicate that never turns false never returns.
 */
fun countCheck(predicate: () -> Boolean): Int {
    var count = 0
    while (predicate()) {
        count++
    }
    return count
}

inline fun <reified T> Storage.get(key: String): T? {
    return this.get(key, T::class.java)
}

/**
 * Suspends until the callback fires. Success resumes with the value, an error rethrows the
 * throwable, and cancelling the coroutine calls the handler's cancel.
 */
suspend fun <T> RequestHandler<T>.await(): T = suspendCancellableCoroutine { cont ->
    cont.invokeOnCancellation { cancel() }
    execute(object : ResultCallback<T> {
        override fun onSuccess(response: T) {
            cont.resume(response)
        }

        override fun onError(throwable: Throwable) {
            cont.resumeWithException(throwable)
        }
    })
}
