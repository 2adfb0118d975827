/*
 * Hosts the multicam view and wires its back handling, VR close button and VR mode switching to
 * the engine's services. A caller builds it with newInstance and must call initialize with an
 * engine before the view is created. onCreateView inflates and sets up the view, and onViewCreated
 * then publishes it and restores VR mode if it was last on.
 */
package com.renrovo.divamobilelib.ui

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.renrovo.divacorelib.models.State
import com.renrovo.divamobilelib.DivaEngineMulticam
import com.renrovo.divamobilelib.R

internal class MulticamFragment : DivaFragment() {

    companion object {

        @JvmStatic
        fun newInstance(): MulticamFragment {
            return MulticamFragment().apply {
                // Only instances built here are marked legit; both view callbacks bail out
                // otherwise.
                legit = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (!legit) {
            removeFrom()
            return null
        }
        // Throws when initialize was not called first.
        val provider = engine?.modulesProvider ?: throw RuntimeException("Multicam fragment not initialized")
        val rootView = inflater.inflate(R.layout.diva_fragment_multicam, container, false)
        // The layout's root must be a MulticamView, or these casts throw.
        uiView = rootView as UIView
        val multicamViewLocal = uiView as MulticamView

        multicamViewLocal.initializeComponents(provider)
        multicamViewLocal.onBackPressedListener = { handleBack() }
        multicamViewLocal.requestFocus()
        initialized = true

        multicamViewLocal.findViewById<View>(R.id.vr_close_icon_multicam).setOnClickListener {
            val modulesProvider = provider
            // Records the close click and VR disable before clearing vrMode.
            modulesProvider.analyticsDispatcher.track360VrButtonCloseClick(true)
            modulesProvider.analyticsDispatcher.track360VrDisable(true)
            modulesProvider.uiService.vrMode = false
        }

        provider.uiService.vrModeChanged.subscribe(this) { value ->
            if (value) {
                vrModeON()
            } else {
                vrModeOFF()
                // Leaving VR also clears vrCycle.
                provider.uiService.vrCycle = false

            }
        }

        return multicamViewLocal
    }

    override fun onViewCreated(createdView: View, savedInstanceState: Bundle?) {
        if (!legit) {
            return
        }
        onViewCreated.trigger(createdView)
        onPlayerViewChanged.trigger((view as MulticamView).layerPlayer)

        val localEngine = engine ?: return
        // Re-enables VR when it was on last time.
        if (localEngine.modulesProvider.uiService.vrModeLast) {
            localEngine.modulesProvider.uiService.vrMode = true
        }
    }

    /**
     * Configuration changes are ignored here.
     */
    override fun update(configuration: Configuration) {

    }

    fun initialize(engine: DivaEngineMulticam) {
        this.engine = engine
    }

    override fun vrModeON() {
        val act = activity ?: return
        val localEngine = engine ?: return
        val multicamView = view as MulticamView

        // Entering VR resumes a paused player before switching the layout.
        if (localEngine.modulesProvider.mediaPlayerService.state == State.PAUSED) {
            localEngine.modulesProvider.mediaPlayerService.play()
        }

        multicamView.setVRLayout(act, true)
    }

    override fun vrModeOFF() {
        val act = activity ?: return
        engine ?: return
        val multicamView = view as MulticamView

        multicamView.setVRLayout(act, false)
    }
}
