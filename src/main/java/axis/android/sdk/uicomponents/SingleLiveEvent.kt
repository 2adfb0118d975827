/*
 * A LiveData that hands each set value to an observer at most once: setValue raises a pending
 * flag, and the wrapped observer clears it before forwarding.
 */
package axis.android.sdk.uicomponents

import android.util.Log

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val isPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(javaClass.simpleName, "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner) {
            // The atomic check-and-clear lets only the first wrapper to run forward a change, so
            // any extra observers receive nothing.
            if (isPending.compareAndSet(true, false)) {
                observer.onChanged(it)
            }
        }
    }

    override fun setValue(t: T?) {
        isPending.set(true)
        super.setValue(t)
    }

    /**
     * Passes null through setValue, so observers are triggered without data.
     */
    fun call() {
        value = null
    }
}
