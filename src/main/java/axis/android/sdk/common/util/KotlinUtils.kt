/*
 * Small generic helpers that turn a possibly null value into a zero- or one-element list and
 * create lazy values without synchronisation.
 */
package axis.android.sdk.common.util

fun <T : Any> T?.nullableToList(): List<T> {
    return this?.let { listOf(it) } ?: emptyList()
}

fun <T> lazyNone(initializer: () -> T) = lazy(LazyThreadSafetyMode.NONE, initializer)
