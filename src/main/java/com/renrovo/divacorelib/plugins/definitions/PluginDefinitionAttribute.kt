/*
 * Wraps one observable value. set stores a new value only when it differs by equals, calling every
 * listener's onChange before the store and onChanged after, each with the old and new values.
 * Listeners run in registration order, and dispose clears them all.
 */
package com.renrovo.divacorelib.plugins.definitions

class PluginDefinitionAttribute<out T>(init: @UnsafeVariance T) {
    private val callbackListenerList: MutableList<ParameterCallback<@UnsafeVariance T>>
        = mutableListOf<ParameterCallback<@UnsafeVariance T>>()

    /**
     * Starts as null, so a non-null init counts as a change in the init block, while a null init
     * leaves nothing changed.
     */
    private var value: @UnsafeVariance T? = null

    init {
        setValue(init)
    }

    private fun setValue(value: @UnsafeVariance T){
        val oldValue = this.value
        // Equal values are ignored: setting 5 over 5 calls no listener.
        if(this.value != value){
            // Runs before the assignment, so a listener calling get here still sees the old value.
            executeChangeCallback(this.value, value)
            this.value = value
            executeChangedCallback(oldValue, value)
        }
    }

    fun registerListener(listener: ParameterCallback<@UnsafeVariance T>){
        // Removing and re-adding keeps one entry per listener and moves it to the end of the call
        // order.
        if(callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)
        callbackListenerList.add(listener)
    }

    fun unregisterListener(listener: ParameterCallback<@UnsafeVariance T>){
        if(callbackListenerList.contains(listener))
            callbackListenerList.remove(listener)
    }

    internal fun removeAllListeners() {
        callbackListenerList.clear()
    }

    private fun executeChangeCallback(old: @UnsafeVariance T?, newValue: @UnsafeVariance T?) {
        callbackListenerList.forEach{it.onChange(old, newValue)}
    }

    private fun executeChangedCallback(old: @UnsafeVariance T?, newValue: @UnsafeVariance T?) {
        callbackListenerList.forEach{it.onChanged(old, newValue)}
    }

    fun set(value: @UnsafeVariance T){
        this.setValue(value)
    }

    /**
     * Null only when null was stored, including a null init.
     */
    fun get(): T?{
        return value
    }

    internal fun dispose() {
        removeAllListeners()
    }

    interface ParameterCallback<T> {
        fun onChange(old: T?, newValue: T?)
        fun onChanged(old: T?, newValue: T?)
    }
}
