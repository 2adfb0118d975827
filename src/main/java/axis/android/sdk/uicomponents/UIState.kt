/*
 * A sealed set of UI states; because T is covariant, companion factories can return the shared
 * Nothing-typed objects as any type.
 */
package axis.android.sdk.uicomponents

sealed class UIState<out T> {
    companion object {
        fun <T> loading(): UIState<T> = UILoading

        fun <T> empty(): UIState<T> = UIEmpty

        fun <T> content(data: T): UIContent<T> = UIContent(data)

        fun <T> error(throwable: Throwable): UIState<T> = UIError(throwable)
    }
}
