/*
 * Shows a slide-in panel of multistream videos beside a touch handle, with a loader while playback
 * buffers. initialize relies on the views found in inflateLayout and subscribes to service events:
 * player state toggles the loader, video list model changes rebuild the adapter, metadata changes
 * set the title and empty text, and current video id changes move the row highlight.
 * listAnimateLeft, listAnimateRight and closeWithOutAnimation swap between two ConstraintSets
 * built on baseConstraints and flip uiService.multistreamIsOpen, which onScreen reads.
 * evaluatePolling turns that flag and the view's visibility into a single startPolling or
 * stopPolling call per change. Row taps go through the adapter's itemSelected event, which either
 * opens a modal video or requests a video switch.
 */
package com.renrovo.divamobilelib.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.GestureDetectorCompat

import com.renrovo.divacorelib.lists.MRSSModel
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.models.VideoMetadataClean
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.Tuple2
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AnalyticOverlayService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoSwitchType
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.services.providers.MultistreamService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener
import com.renrovo.divamobilelib.utils.Misc
import com.renrovo.divamobilelib.utils.Tuple

/** describe the entry point to add in your app UI hierarchy the control multistream view 
 * UI element that fits into your app UI controls hierarchy.*/
class ControlMultistreamView : UIView {

    var multistreamWrapper: View? = null
    var listView: ListView? = null
    private var multistreamHandle: View? = null
    private var loader: ProgressBar? = null
    private var titleText: TextView? = null
    private var placeholderText: TextView? = null
    private var gradient: View? = null
    private var listAdapter: ListViewAdapter? = null
    private var gestureDetectorCompat: GestureDetectorCompat? = null
    private var uiService: UIService? = null
    private var mediaPlayerService: MediaPlayerService? = null
    private var analyticOverlayService: AnalyticOverlayService? = null
    private var activityService: ActivityService? = null
    private var dictionary: DictionaryClean? = null
    private var videolist: VideoListClean? = null

    /**
     * Stamped in listAnimateLeft. secondsOpenFor rounds the elapsed milliseconds to whole seconds,
     * so 2500 ms becomes 2.5 and then 3.
     */
    private var openAtMillisec: Long = 0
    val secondsOpenFor: Int
        get() = Math.round((System.currentTimeMillis() - openAtMillisec).toDouble() / 1000).toInt()

    /**
     * Records whether startPolling has been sent, so evaluatePolling sends start or stop only when
     * the shown state actually changes.
     */
    private var requestedPolling = false

    /** describe an interface defining delegates for notifiable about changes to the multistream screen's status */
    interface MultistreamScreenListener {
        /**
         * Receives the visibility the panel will have when the animation ends, and is called as
         * the transition starts.
         */
        fun onAnimationStarted(multistreamFutureVisibility:Boolean) {}
        /**
         * Receives onScreen() after a transition ends or after closeWithOutAnimation, including
         * when the panel was already closed.
         */
        fun onMultistreamOnScreen(multistreamOnScreen:Boolean) {}
    }

    /**
     * Order of registration is the order of notification, and setMultistreamScreenListener keeps
     * each listener in the list at most once.
     */
    private var multistreamScreenListeners = mutableListOf<MultistreamScreenListener>()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Aligns the wrapper's right edge with the handle's right edge and frees its left edge, so the
     * panel lies over the handle area. The getter builds a new set from the current layout on each
     * read.
     */
    private val listVisibleConstraints: ConstraintSet
        get() {
            val set = baseConstraints
            set.connect(
                R.id.multistream_wrapper,
                ConstraintSet.RIGHT,
                R.id.multistream_handle,
                ConstraintSet.RIGHT
            )
            set.clear(R.id.multistream_wrapper, ConstraintSet.LEFT)
            return set
        }

    /**
     * Attaches the wrapper's left edge to the handle's right edge with a margin of 100 and frees
     * its right edge, which puts the panel beyond the handle's right side.
     */
    private val listHiddenConstraints: ConstraintSet
        get() {
            val set = baseConstraints
            set.connect(
                R.id.multistream_wrapper,
                ConstraintSet.LEFT,
                R.id.multistream_handle,
                ConstraintSet.RIGHT,
                100
            )
            set.clear(R.id.multistream_wrapper, ConstraintSet.RIGHT)
            return set
        }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_control_multistream_view, this)

        multistreamHandle = findViewById(R.id.multistream_handle)
        multistreamWrapper = findViewById(R.id.multistream_wrapper)
        loader = findViewById(R.id.loader)
        titleText = findViewById(R.id.title)
        listView = findViewById(R.id.list)
        placeholderText = findViewById(R.id.empty_list_text)
        gradient = findViewById(R.id.multistream_gradient)
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        this.dictionary = modulesProvider.configuration.dictionary
        this.mediaPlayerService = modulesProvider.mediaPlayerService
        this.analyticOverlayService = modulesProvider.analyticOverlayService
        this.activityService = modulesProvider.activityService
        this.uiService = modulesProvider.uiService

        // The loader follows the player: see onMediaPlayerStateChanged.
        modulesProvider.mediaPlayerService.stateChanged.subscribeCompletion(this, ::onMediaPlayerStateChanged)

        // On each resume the adapter is checked and reattached to the list view. It is only
        // created if it is still missing.
        addDisposable(modulesProvider.activityService.onResume.subscribe(this) {
            this.initAdapter()
        })

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe(true) {
            this.initText()
        })

        // A single tap on the handle closes the panel only while it is open. Returning false
        // leaves the detector's result unused.
        gestureDetectorCompat = GestureDetectorCompat(this.context, object : GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (uiService?.multistreamIsOpen == true)
                    listAnimateRight()
                return false
            }
        })

        // The touch is consumed only while the panel is open. When it is closed, touches on the
        // handle reach the views beneath it.
        multistreamHandle?.setOnTouchListener { _, event ->
            gestureDetectorCompat?.onTouchEvent(event)
            uiService?.multistreamIsOpen ?: false
        }

        // Hiding the view for the tablet overlay changes the shown condition, so polling is
        // re-evaluated straight after.
        uiService?.tabletOverlayActiveChange?.subscribe(this) {
            setVisibility(if (it) View.GONE else View.VISIBLE)
            evaluatePolling()
        }

        // The list is filled once now and again on every video list model change.
        updateData()
        modulesProvider.multistreamService.videoListModelChange.subscribeCompletion(this) { updateData() }

        uiService?.currentVideoIdChange?.subscribe(this) {
            // A null id becomes an empty string, which is compared against every item id.
            listAdapter?.setSelectedItem(it ?: "")
        }
    }

    private fun evaluatePolling() {
        // Polling needs both the open flag and a VISIBLE view. For example, an open panel hidden
        // by the tablet overlay gives shown false, so a running poll is stopped.
        val shown = this.onScreen() && this.visibility == View.VISIBLE
        if (shown && !this.requestedPolling) {
            this.requestedPolling = true
            this.modulesProvider?.multistreamService?.startPolling()
        } else if (this.requestedPolling && !shown) {
            this.requestedPolling = false
            this.modulesProvider?.multistreamService?.stopPolling()
        }
    }

    /**
     * Unsubscribes what initialize registered with this as the key and drops the service
     * references. listAnimateLeft and the transition end check these references and return early
     * once they are null.
     */
    override fun dispose() {
        this.modulesProvider?.mediaPlayerService?.stateChanged?.unsubscribe(this)
        this.modulesProvider?.multistreamService?.videoListModelChange?.unsubscribe(this)
        this.uiService?.tabletOverlayActiveChange?.unsubscribe(this)
        this.uiService?.currentVideoIdChange?.unsubscribe(this)
        listAdapter?.itemSelected?.unsubscribe(this)
        listAdapter = null
        multistreamHandle?.setOnTouchListener(null)
        gestureDetectorCompat = null
        uiService = null
        modulesProvider = null
        mediaPlayerService = null
        analyticOverlayService = null
        dictionary = null

        multistreamScreenListeners.clear()
        super.dispose()
    }

    /**
     * Every model becomes an unselected item, and the highlight is then restored from
     * uiService.currentVideoId. A null or empty model list shows the placeholder and hides the
     * list instead.
     */
    fun updateData() {
        this.initAdapter()
        val videoModels = this.modulesProvider?.multistreamService?.videoListModel?.mapNotNull { this.listAdapter?.createItem(false, it) }

        if(videoModels == null || videoModels.isEmpty())
        {
            this.placeholderText?.visibility = View.VISIBLE
            this.listView?.visibility = View.GONE
        }
        else{
            this.placeholderText?.visibility = View.GONE
            this.listView?.visibility = View.VISIBLE
            this.listAdapter?.setItems(videoModels)
            this.uiService?.currentVideoId?.let { this.selectItem(it) }
        }
    }

    /**
     * Removing first means registering the same listener twice keeps one entry. A null argument
     * adds nothing.
     */
    fun setMultistreamScreenListener(onMultistreamOnScreen: MultistreamScreenListener?) {
        multistreamScreenListeners.remove(onMultistreamOnScreen)
        if (onMultistreamOnScreen != null)
            multistreamScreenListeners.add(onMultistreamOnScreen)
    }

    fun removeMultistreamScreenListener(onMultistreamOnScreen: MultistreamScreenListener?) {
        multistreamScreenListeners.remove(onMultistreamOnScreen)
    }

    /**
     * Does nothing until modulesProvider is set. The adapter and its itemSelected subscription are
     * created once, but the adapter is reassigned to the list view on every call.
     */
    private fun initAdapter() {
        val modulesProvider = modulesProvider ?: return
        if (listAdapter == null) {
            listAdapter = ListViewAdapter(
                modulesProvider.configuration.setting,
                modulesProvider.stringResolverService
            )
            listAdapter?.itemSelected?.let { itemSelected ->
                itemSelected.subscribeCompletion(this) { (videoList, item) ->
                    if (videoList.behaviour == VideoListBehaviour.modal) {
                        if (modulesProvider.advService.isAdPhase) return@subscribeCompletion
                        val activity = context as? Activity ?: return@subscribeCompletion
                        val model = item.model ?: return@subscribeCompletion
                        modulesProvider.modalVideoService.open(model.id, modulesProvider, activity)
                    } else {
                        modulesProvider.uiService.videoSwitchRequest(VideoSwitchType.Multistream(item.model?.id ?: ""))
                    }
                }
            }
        }
        listView?.adapter = listAdapter
    }

    private fun selectItem(videoId: String) {
        // Marks the matching row and scrolls the list to the position that getItemPosition finds
        // for that id.
        listAdapter?.setSelectedItem(videoId)
        listView?.setSelection(listAdapter?.getItemPosition(videoId) ?: Int::class.javaObjectType.newInstance())
    }

    private fun initText() {
        val videoMetadata : VideoMetadataClean? = this.modulesProvider?.videoMetadataService?.videoMetadata
        // The video list derived from the metadata also supplies the colour and analytics values
        // that the adapter uses.
        this.videolist = MultistreamService.videoListFrom(videoMetadata)
        this.titleText?.text = this.videolist?.menu
        this.placeholderText?.text = videolist?.messageNoVideo
    }

    fun listAnimateLeft() {
        // Runs 10 ms later and gives up if the view was disposed in the meantime.
        // beginDelayedTransition has to come before the constraint change so that the change is
        // animated.
        postDelayed({
            if (uiService == null || analyticOverlayService == null)
                return@postDelayed

            val transition = getTransition(true)
            TransitionManager.beginDelayedTransition(this, transition)
            gradient?.visibility = View.VISIBLE
            // Set before evaluatePolling, so the panel counts as shown and polling starts.
            uiService?.multistreamIsOpen = true
            openAtMillisec = System.currentTimeMillis()
            analyticOverlayService?.openOverlay(videolist)
            listVisibleConstraints.applyTo(this)
            evaluatePolling()
        }, 10)
    }

    /**
     * multistreamIsOpen stays true here. It is cleared only in onTransitionEnd for a closing
     * transition, so onScreen is still true during the slide-out.
     */
    fun listAnimateRight() {
        trackClose()
        val transition = getTransition(false)
        TransitionManager.beginDelayedTransition(this, transition)
        listHiddenConstraints.applyTo(this)
        gradient?.visibility = View.GONE
        uiService?.modalDismiss = true
        evaluatePolling()
    }

    /**
     * All child transitions run together. At the start, listeners receive the target visibility.
     * At the end, a closing transition clears the open flag, and listeners then receive
     * onScreen(). Nothing runs at the end if the view has been disposed.
     */
    private fun getTransition(multistreamVisibilityAtEnd: Boolean): Transition =
        AutoTransition().apply {
            ordering = TransitionSet.ORDERING_TOGETHER
            addListener(object : Transition.TransitionListener {
                override fun onTransitionStart(transition: Transition) {
                    for (msl in multistreamScreenListeners)
                        msl.onAnimationStarted(multistreamVisibilityAtEnd)
                }

                override fun onTransitionEnd(transition: Transition) {
                    if (uiService == null) return

                    if (!multistreamVisibilityAtEnd)
                        uiService?.multistreamIsOpen = false

                    for (msl in multistreamScreenListeners) {
                        msl.onMultistreamOnScreen(onScreen())
                    }
                }

                override fun onTransitionCancel(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionResume(transition: Transition) {

                }
            })
        }

    private fun onMediaPlayerStateChanged(state: Tuple.Tuple2<State, State>) {
        // The loader is visible only while the second state of the pair is BUFFERING. Any other
        // state hides it.
        if (state.second == State.BUFFERING) {
            loader?.visibility = View.VISIBLE
        } else {
            loader?.visibility = View.GONE
        }
    }

    // returns true if the layout is animating OR if it's static but fully on screen
    fun onScreen():Boolean = uiService?.multistreamIsOpen == true

    fun closeWithOutAnimation() {

        // If the panel is already closed, listeners are still told its current state and nothing
        // else changes. With no uiService the close proceeds.
        if (uiService != null && !uiService!!.multistreamIsOpen) {
            //alert that multistream was already closed
            for (msl in multistreamScreenListeners)
                msl.onMultistreamOnScreen(onScreen())
            return
        }

        // The flag is cleared before evaluatePolling, so a running poll is stopped on this path.
        uiService?.multistreamIsOpen = false
        listHiddenConstraints.applyTo(this)
        gradient?.visibility = View.GONE

        trackClose()
        evaluatePolling()

        for (msl in multistreamScreenListeners)
            msl.onMultistreamOnScreen(onScreen())
    }

    fun trackClose(){
        analyticOverlayService?.closeOverlay()
    }

    /**
     * Starts from a copy of the current layout. Both the handle and the wrapper height are set to
     * 0, which fills their constraints. The wrapper is then stretched from the parent's top to its
     * bottom, and its width comes from diva_multistream_width.
     */
    private val baseConstraints: ConstraintSet
        get() {
            val set = ConstraintSet()
            set.clone(this)
            set.constrainWidth(R.id.multistream_handle, 0)
            set.constrainHeight(R.id.multistream_handle, 0)
            set.constrainWidth(
                R.id.multistream_wrapper,
                resources.getDimension(R.dimen.diva_multistream_width).toInt()
            )
            set.constrainHeight(R.id.multistream_wrapper, 0)
            set.connect(
                R.id.multistream_wrapper, ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                ConstraintSet.TOP
            )
            set.connect(
                R.id.multistream_wrapper, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )
            return set
        }

    inner class ListViewAdapter (private val setting: SettingClean, private val stringResolverService: StringResolverService) : BaseAdapter() {
        /**
         * Triggered by row clicks with the current video list and the tapped item. initAdapter
         * subscribes to it.
         */
        var itemSelected: Event<Tuple2<VideoListClean, ListViewAdapterItem>> =
            Event()
        private var items = mutableListOf<ListViewAdapterItem>()

        override fun getCount(): Int = items.size
        override fun getItem(position: Int): Any = items[position]
        override fun getItemId(position: Int): Long = position.toLong()


        fun createItem(selected: Boolean, model: MRSSModel?) = ListViewAdapterItem(selected, model)

        fun setItems(items: List<ListViewAdapterItem>) {
            // A list equal to the current one leaves the adapter unchanged and skips the redraw.
            // Otherwise a copy of the given list is stored.
            if (this.items == items) return
            this.items.clear()
            this.items = items.toMutableList()
            this.notifyDataSetChanged()
        }

        /**
         * Item selection control
         */
        fun setSelectedItem(videoId: String?) {
            // Ids are compared ignoring case, so "ABC" selects an item whose id is "abc". Every
            // matching item is marked and all others are cleared.
            for (item in this.items) {
                item.selected = videoId.equals(item.model?.id, ignoreCase = true)
            }
            this.notifyDataSetChanged()
        }

        fun getItemPosition(videoId: String?): Int {
            // Uses the same case-insensitive match as setSelectedItem and returns -1 when no item
            // matches.
            return this.items.indexOfFirst { videoId.equals(it.model?.id, ignoreCase = true) }
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup) =
            (convertView ?: LayoutInflater.from(context).inflate(
                R.layout.diva_control_multistream_list_cell, parent, false
            )).apply {
                val item = items[position]

                val description: TextView = this.findViewById(R.id.description)
                val selection: View = this.findViewById(R.id.selection)
                selection.visibility = if (item.selected) View.VISIBLE else View.INVISIBLE

                // The selection bar colour is computed only when an Activity is available.
                setting?.let { setting ->
                    activityService?.activity?.let { activity ->
                        selection.setBackgroundColor(
                            Misc.getVideoListColor(
                                activity,
                                videolist,
                                setting,
                                stringResolverService
                            )
                        )
                    }
                }

                description.text = item.model?.title

                if (item.selected) {
                    this.setBackgroundResource(R.drawable.diva_multistream_overlay_item_gradient_drawable)
                } else {
                    this.setBackgroundColor(Color.TRANSPARENT)
                }

                // Clicks do nothing until initText has set videolist. Analytics uses an empty
                // behaviour value when none is set and "videolist" when the list id is empty. The
                // selection is then handed to itemSelected.
                this.setOnClickListener {
                    this@ControlMultistreamView.videolist?.let { videolist ->
                        analyticOverlayService?.analyticsDispatcher?.trackVideoListItemClick(videolist.behaviour.value ?: "", videolist.id.takeIf { it.isNotEmpty() } ?: "videolist")
                        this@ListViewAdapter.itemSelected.trigger(Tuple2(videolist, item))
                    }
                }
            }

        /**
         * Rows are built through createItem. selected changes only through setSelectedItem.
         */
        inner class ListViewAdapterItem(var selected:Boolean = false, var model: MRSSModel? = null)
    }
}
