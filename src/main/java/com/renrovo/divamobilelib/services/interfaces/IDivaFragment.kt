package com.renrovo.divamobilelib.services.interfaces

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.renrovo.divamobilelib.apis.DivaApis
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.plugin.PluginManager
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.ui.PlayerWrapperFrameLayout

/**
 * Each fragment lifecycle step is exposed as an Event that implementers trigger and other services
 * subscribe to. The fragment and playerWrapper are nullable, so callers must handle their
 * absence.
 */
interface IDivaFragment {

    //region Event

    var onAttached: Event<Unit>
    var onDetach: Event<Unit>
    var onCreate: Event<Unit>
    var onActivityCreated: Event<Unit>
    var onResume: Event<Boolean>
    var onConfigurationChanged: Event<Configuration>
    var onPause: Event<Boolean>
    var onStop: Event<Boolean>
    var onStart: Event<Boolean>
    var onDestroy: Event<Unit>
    var onPictureInPictureModeChanged: Event<Boolean>
    var onDestroyView: Event<Unit>
    var onCreateView: Event<Unit>
    var onViewCreated: Event<View>
    var onBackPress: Event<Unit>

    /*** event called when the view of the player changes */
    var onPlayerViewChanged: Event<ViewGroup>

    //endregion

    //region Properties

    var fragment: Fragment?
    val playerWrapper: PlayerWrapperFrameLayout?
    val currentDisplayMode: ActivityService.VideoDisplayMode

    val pluginManager: PluginManager
    val api: DivaApis

    var isForeground: Boolean

    //endregion

    fun handleBack(): Boolean
    fun forceChangeOrientation()

    fun showSettings(visible: Boolean)
}
