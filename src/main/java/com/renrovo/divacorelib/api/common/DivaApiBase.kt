/*
 * Tracks one DivaApiState for a named API and publishes each transition as a (previous, current)
 * pair on a shared flow, emitting from coroutines launched in the given scope. Every set method
 * goes through one private setter that ignores repeats, and dispose returns the state to the
 * initial value.
 */
package com.renrovo.divacorelib.api.common

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

open class DivaApiBase(
    val scope: CoroutineScope,
    override val apiName : String,
    val initValue: DivaApiState = DivaApiState.DISABLED
) : IDivaApi {
    private var state = initValue

    // stateChanged will return <LastState, CurrentState>
    private val _stateChanged = MutableSharedFlow<Pair<DivaApiState, DivaApiState>>()
    val stateChanged: SharedFlow<Pair<DivaApiState, DivaApiState>> = _stateChanged

    init {
        scope.launch {
            _stateChanged.emit(Pair(initValue, initValue))
        }
    }

    fun getState(): DivaApiState {
        return state
    }

    private fun setState(value: DivaApiState) {
        if (value == state) return
        Log.d("DIVA $apiName", "State change from $state to $value")
        // Give previous state and new state
        val pair = Pair(state, value)
        state = value
        scope.launch {
            _stateChanged.emit(pair)
        }
    }

    override fun setDisabled() {
        setState(DivaApiState.DISABLED)
    }

    override fun setReady() {
        setState(DivaApiState.READY)
    }

    override fun setActive() {
        setState(DivaApiState.ACTIVE)
    }

    override fun isDisabled(): Boolean {
        return state.isDisabled()
    }

    override fun isReady(): Boolean {
        return state.isReady()
    }

    override fun isActive(): Boolean {
        return state.isActive()
    }

    override fun dispose() {
        setState(initValue)
    }
}
