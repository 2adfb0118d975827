/*
 * Lazily creates a view on first read and registers itself on the lifecycle. On ON_DESTROY it
 * unregisters and drops the view, so the next read creates it again. A lifecycle lookup that
 * throws IllegalStateException is logged and skipped, and creation still goes ahead.
 */
package com.renrovo.divamobilelib.extensions

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class BindViewDelegate<T>(private val createView: () -> T, private val getLifecycle: () -> Lifecycle) : Lazy<T>, LifecycleObserver {
    private var view: T? = null

    private fun currentLifecycle () = try {
        getLifecycle.invoke()
    } catch (e: IllegalStateException) {
        Log.e("BindViewDelegate", e.message ?: "");
        null
    }

    override val value: T get() {
        if (view == null) {
            currentLifecycle()?.removeObserver(this)
            view = createView.invoke()
            currentLifecycle()?.addObserver(this)
        }
        return view as T
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() = reset()

    private fun reset () {
        currentLifecycle()?.removeObserver(this)
        view = null
    }

    override fun isInitialized() = view != null
}
