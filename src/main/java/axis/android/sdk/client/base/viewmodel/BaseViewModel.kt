/*
 * Base AndroidX ViewModel that collects Rx subscriptions in one CompositeDisposable and disposes
 * them when the ViewModel is cleared; subclasses supply init.
 */
package axis.android.sdk.client.base.viewmodel

import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base implementation for ViewModel
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Request disposables
     */
    protected val compositeDisposable = CompositeDisposable()


    abstract fun init()

    /**
     * Disposes all subscriptions.
     */
    public override fun onCleared() {
        // Once disposed, the container disposes at once any Disposable added to it later.
        compositeDisposable.dispose()
        super.onCleared()
    }

    /**
     * Returns the same Disposable, so the call can be chained directly after subscribe.
     */
    fun Disposable.addToDisposables(): Disposable = this.also {
        compositeDisposable.add(it)
    }

    @JvmName("addDisposable")
    fun addToDisposables(disposable: Disposable): Disposable = disposable.addToDisposables()

    fun getSubscriptionsCount(): Int = compositeDisposable.size()

    val hasSubscriptions: Boolean
        get() = compositeDisposable.size() > 0
}
