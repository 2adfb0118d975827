/*
 * Hosts up to four embedded players in a landscape full-screen grid, keeps exactly one of them
 * unmuted, and lets a pinch zoom one tile. onCreateView passes the stored configuration to the
 * view model and puts one child DivaFragment in each slot. It wires each player's mute events and
 * the pinch detector to the view model's state. Every state change is pushed into the binding and
 * re-emitted on viewsChangeState. The pause and resume hooks stash and restore the zoom, and
 * onDestroyView undoes the full-screen, orientation and subscription setup and closes each player.
 */
package com.renrovo.divamobilelib.ui

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaFragmentMultivideoBinding
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.extensions.bindView
import com.renrovo.divamobilelib.extensions.getHitRect
import com.renrovo.divamobilelib.models.DivaConfigurationMultivideo
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.OrientationLocker

class DivaFragmentMultivideo: Fragment() {
    lateinit var binding: DivaFragmentMultivideoBinding
    val fullScreenMode = FullScreenMode()
    var divaParams: DivaConfigurationMultivideo? = null
    /**
     * Every subscription made in onCreateView is appended here so onDestroyView can dispose them
     * together.
     */
    var subs = listOf<Disposable>()
    var vm: DivaFragmentQuadViewModel? = null
    /**
     * Zoomed tile saved in onPause for onResume; -1 means no tile is zoomed.
     */
    private var zoomedIndex = -1
    val viewsChangeState = Event<DivaFragmentQuadViewModel.State>()

    companion object {
        @JvmStatic
        fun newInstance(divaParams: DivaConfigurationMultivideo) = DivaFragmentMultivideo().apply {
            initialize(divaParams)
        }
    }

    private fun initialize(divaParams: DivaConfigurationMultivideo) {
        // The configuration is held only in this field, not in arguments, so the retained instance
        // is what keeps it across configuration changes.
        retainInstance = true

        this.divaParams = divaParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DivaFragmentMultivideoBinding.inflate(inflater, container, false)

        //job made not crash
        val view = View(context)

        // Without an activity, a blank placeholder view is returned and none of the player setup
        // runs.
        val ctx = activity ?: return view
        fullScreenMode.activity = ctx
        fullScreenMode.enter()
        OrientationLocker.lock(ctx, ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
        // The flags are OR-ed onto the current value so other visibility bits survive; onResume
        // applies them again.
        binding.root.systemUiVisibility = binding.root.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

        //pinch to zoom
        val backAwareConstraintLayout by binding.root.bindView<BackAwareConstraintLayout>(R.id.back_aware_constraint_layout)

        vm = ViewModelProviders.of(this).get(DivaFragmentQuadViewModel::class.java)
        vm ?: return view

        // A missing configuration also returns the placeholder, before any subscription is made.
        vm?.also { vm ->
            divaParams?.let { vm.receiveDivaParams(it) } ?: return view
            subs += vm.stateChange.subscribe {
                binding.state = it
                viewsChangeState.trigger(it)
            }
            binding.handlers = vm
            // The back press is always reported as consumed; the first invocation's onExit is
            // posted for a later main-thread pass rather than called inside the back dispatch.
            backAwareConstraintLayout.onBackPressedListener = {
                (vm.state.invocations.firstOrNull()?.divaListener)?.also {
                    DivaHandlers.main.postDelayed({
                        it.onExit()
                    }, 1)
                }
                true
            }

            //list of places where video can be shown
            val first by binding.root.bindView<FrameLayout>(R.id.first)
            val second by binding.root.bindView<FrameLayout>(R.id.second)
            val third by binding.root.bindView<FrameLayout>(R.id.third)
            val fourth by binding.root.bindView<FrameLayout>(R.id.fourth)
            // Slot order defines the tile index used by the pinch handler and layout; zipping with
            // four slots drops any invocations beyond four.
            val placesForVideos = listOf(first, second, third, fourth)

            //load diva videos
            val fragments = vm.state.invocations
                .zip(placesForVideos)
                .map { (params, place) ->
                    DivaFragment.newInstance(params, PlayerSizes.EMBEDDED_MULTIVIDEO).also { f ->
                        childFragmentManager.beginTransaction().replace(place.id, f).commitAllowingStateLoss()
                    }
                }

            //get engines
            val engines = fragments.mapNotNull { f -> f.engine }

            //handle audio tracks
            engines.forEach { e ->
                e.modulesProvider.mediaPlayerService.mutedForce = e != engines[0]
                // Initially only the first engine is audible. When an engine's force-mute turns
                // off, every other engine is force-muted, and selectedIndex becomes the first
                // unmuted engine. For example, unmuting engine 2 of three gives [true, true,
                // false] and selectedIndex 2.
                subs += e.modulesProvider.mediaPlayerService.muteForceChange.subscribe inner@{
                    //!it -> mutedForce changed to false
                    if (!it) {
                        engines.forEach { engine ->
                            engine.modulesProvider.mediaPlayerService.mutedForce = e != engine
                        }
                    }

                    // selectedIndex becomes -1 when every engine is force-muted.
                    vm.state =
                        vm.state.copy(selectedIndex = engines.indexOfFirst { !it.modulesProvider.mediaPlayerService.mutedForce })
                }
            }

            // Stored in engine order; the pinch handler and onDestroyView index into this list.
            vm.state = vm.state.copy(modulesProviders = engines.map { it.modulesProvider })

            subs += backAwareConstraintLayout.pinchDetectorListener.event.subscribe {
                if (it.direction == ScalePinchDetectorListener.Direction.IN) {
                    // Index of the first slot whose hit rect contains the pinch focus, or -1. For
                    // example, a focus inside the third slot gives 2.
                    val i = placesForVideos.map { place ->
                        return@map place.getHitRect().contains(it.focusPoint.x.toInt(), it.focusPoint.y.toInt())
                    }.indexOfFirst { p -> p }

                    val mps = vm.state.modulesProviders?.getOrNull(i)
                    // Zooming into a tile that is playing an ad is ignored.
                    if (mps?.advService?.isAdPhase == true) {
                        return@subscribe
                    }

                    vm.state = vm.state.copy(zoomedIndex = i)

                    // For i = -1 this lookup is null, so zoomedIndex is set to -1 and the handler
                    // stops here.
                    val mp = vm.state.modulesProviders?.getOrNull(i)
                        ?.mediaPlayerService
                        ?: return@subscribe
                    // Unmuting the zoomed tile triggers the handler above, which mutes the others
                    // and selects this tile.
                    mp.mutedForce = false
                } else {
                    vm.state = vm.state.copy(zoomedIndex = -1)
                }
            }
        }

        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // The zoom is cleared while paused and re-applied in onResume.
        zoomedIndex = vm?.state?.zoomedIndex ?: -1
        if (zoomedIndex > -1) {
            vm?.also {
                zoomedIndex = it.state.zoomedIndex
                it.state = it.state.copy(zoomedIndex = -1)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        if (zoomedIndex > -1) {
            // Posting defers the state change until after resume has finished.
            DivaHandlers.main.post {
                //callback for change shape of fullscreen
                vm?.also { it.state = it.state.copy(zoomedIndex = zoomedIndex) }
            }
        }

        binding.root.systemUiVisibility = binding.root.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    override fun onDestroyView() {
        super.onDestroyView()
        fullScreenMode.exit()
        // The list is replaced after disposing, so a recreated view starts collecting from empty.
        subs.forEach { it.dispose() }
        subs = listOf()
        activity?.also { OrientationLocker.restore(it) }
        // Each player is asked to close before the providers list is cleared below.
        vm?.state?.modulesProviders?.forEach {
            //set quad near Diva close call to close player
            it.uiService.divaCloseRequest()
        }
        vm?.also { it.state = it.state.copy(modulesProviders = listOf()) }
    }

    override fun onDestroy() {
        super.onDestroy()
        divaParams = null
    }
}
