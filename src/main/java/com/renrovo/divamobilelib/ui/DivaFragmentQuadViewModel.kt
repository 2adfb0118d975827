/*
 * Holds the per-video configurations for a multivideo screen, along with selection and zoom
 * indices, in one immutable State that is replaced as a whole. receiveDivaParams builds one
 * DivaConfiguration per usable video id and swaps it into state. onCleared releases the registered
 * disposables and then resets state.
 */
package com.renrovo.divamobilelib.ui

import androidx.lifecycle.ViewModel
import com.renrovo.divamobilelib.BitratePreferences
import com.renrovo.divamobilelib.events.AllocationTracker
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.obsEvent
import com.renrovo.divamobilelib.models.DivaConfiguration
import com.renrovo.divamobilelib.models.DivaConfigurationMultivideo
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlin.properties.Delegates

class DivaFragmentQuadViewModel:ViewModel() {
    //region State
    data class State(
        val invocations : List<DivaConfiguration> = emptyList(),
        val modulesProviders: List<DivaModulesProvider> = emptyList(),
        val selectedIndex:Int = 0,
        val zoomedIndex: Int = -1,
    )
    //endregion

    //region Disposable
    var disposables:List<Disposable> = emptyList()
    //endregion

    //region State Event
    val stateChange = Event<State>()
    /**
     * Every assignment to state goes through the obsEvent delegate bound to stateChange, including
     * the reset in onCleared.
     */
    var state:State by Delegates.obsEvent(State(), stateChange)
    //endregion

    init {
        /**
         * Registering stateChange as a disposable means onCleared disposes it along with the other
         * entries.
         */
        disposables = disposables + stateChange
    }

    fun receiveDivaParams(divaParamsMultivideo: DivaConfigurationMultivideo) {
        val divaParams= mutableListOf<DivaConfiguration>()
        // Ids for which toDivaConfiguration returns null are skipped. For example, three ids with
        // the second rejected give two invocations, so indices into invocations need not match
        // positions in videoIds.
        divaParamsMultivideo.videoIds.forEach{
            // keep the first two preferences, force the third to 500 and the fourth to true
            val preferences = (divaParamsMultivideo.bitratePreferences ?: BitratePreferences(0, 0, 0, false)).let { prefs ->
                prefs.copy(prefs.component1(), prefs.component2(), 500, true)
            }
            divaParamsMultivideo.toDivaConfiguration(it, preferences)?.let{
                divaParams.add(it)
            }
        }

        // Only invocations is replaced; selectedIndex, zoomedIndex and modulesProviders keep their
        // current values.
        state = state.copy(invocations = divaParams)
    }

    override fun onCleared() {
        disposables.forEach{ it.dispose() }
        disposables = emptyList()
        // The reset happens after stateChange has already been disposed in the loop above.
        state = State()
        AllocationTracker.report()
    }
}
