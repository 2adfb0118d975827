/*
 * Collects child disposables and disposes them together, also when the garbage collector finalizes
 * the object.
 */
package com.renrovo.divamobilelib.utils

import com.renrovo.divamobilelib.events.Disposable

open class DisposableBase: Disposable {
    var disposables: MutableList<Disposable> = mutableListOf()

    override fun dispose()
    {
        disposables.forEach {
            it.dispose()
        }
        // Clearing the list stops a later dispose, such as one from finalize, from disposing the
        // children twice.
        disposables.clear()
    }

    protected fun finalize() {
        dispose()
    }

    fun addDisposable(disposable: Disposable?)
    {
        // A null disposable is ignored.
        if (disposable != null)
            disposables.add(disposable)
    }
}
