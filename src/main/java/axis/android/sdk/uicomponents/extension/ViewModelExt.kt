/*
 * Shortcuts that obtain ViewModels by reified type from a ViewModelStoreOwner and observe LiveData
 * through a plain lambda.
 */
package axis.android.sdk.uicomponents.extension

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import javax.inject.Provider

inline fun <reified T : ViewModel> ViewModelStoreOwner.initViewModel(
    factory: ViewModelProvider.Factory,
    noinline body: (T.() -> Unit)? = null
): T = ViewModelProvider(this, factory).get(T::class.java).apply { body?.invoke(this) }

inline fun <reified T : ViewModel> ViewModelStoreOwner.initViewModel(
    producer: Provider<T>,
    noinline body: (T.() -> Unit)? = null
): T {
    // The factory ignores modelClass and returns whatever the producer gives, so the unchecked
    // cast holds only if the producer creates a T. body also runs when an existing stored instance
    // is returned.
    val factory = object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return producer.get() as T
        }
    }
    return ViewModelProvider(this, factory).get(T::class.java)
        .apply { body?.invoke(this) }
}

/**
 * The observer is bound to this owner's lifecycle, so updates stop when it is destroyed.
 */
inline fun <reified T, reified L : LiveData<T>> LifecycleOwner.observe(liveData: L, noinline body: ((T) -> Unit)) {
    liveData.observe(this) { body(it) }
}
