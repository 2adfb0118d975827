/*
 * Shows a horizontal, scrollable list of play-by-play events that slides in and out at the bottom
 * of the parent by swapping ConstraintSets under TransitionManager animations. initialize wires
 * the list, the handle and player services. Flings and item clicks go to analytics, item clicks
 * also seek the player, and buffering states toggle a loader. updateData swaps the list and
 * refreshes the adapter, and both opening and data changes while open scroll to the event nearest
 * the player's current absolute time, found by binary search. Opening and closing flip the shared
 * uiService.timelineIsOpen flag and notify listeners. initialize dereferences views found in
 * inflateLayout with !!, so inflateLayout must run first, and dispose releases everything.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.State
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.MulticamService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener
import com.renrovo.divamobilelib.utils.Tuple

import java.util.Date

import kotlin.math.abs
import kotlin.math.roundToInt

class TimelineConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attrs, defStyleAttr) {

    /**
     * Called when an open or close transition starts, with true when the list will end up visible
     * and false when it will end up hidden.
     */
    interface OnAnimationStartedListener {
        fun onAnimationStarted(timelineFutureVisibility: Boolean)
    }

    private var onAnimationStartedListener: OnAnimationStartedListener? = null

    fun setOnAnimationStartedListener(onAnimationStartedListener: OnAnimationStartedListener?) {
        this.onAnimationStartedListener = onAnimationStartedListener
    }

    /**
     * Told the new open state after listAnimateUp sets the flag to true, and after a closing
     * transition ends with the flag false.
     */
    interface OnTimelineOnScreenListener {
        fun onTimelineOnScreen(timelineOnScreen: Boolean)
    }

    private var onTimelineOnScreen: OnTimelineOnScreenListener? = null

    fun setOnTimelineOnScreen(onTimelineOnScreen: OnTimelineOnScreenListener?) {
        this.onTimelineOnScreen = onTimelineOnScreen
    }

    /**
     * Backing data for the adapter; the nearest-event lookup binary-searches it, so it is expected
     * in ascending timecode order.
     */
    private var playByPlays: List<PlayByPlay> = listOf()
    private var loader: ProgressBar? = null
    private var timelineHandle : View? = null
    private var gradient: View? = null
    private var gestureDetectorCompat : GestureDetectorCompat? = null
    var timelineRecyclerView: RecyclerView? = null
        private set
    private var mAdapter: MyAdapter? = null
    private var emptyListTextView: TextView? = null
    private var mediaPlayerService : MediaPlayerService? = null
    private var analyticsDispatcher : AnalyticsDispatcher? = null
    private var multicamService : MulticamService? = null
    private var uiService : UIService? = null
    private var dictionary : DictionaryClean? = null

    var handlers: DivaHandlers = DivaHandlers()

    /**
     * Stamped when listAnimateUp starts; getSecondsOpenFor measures from it and it stays 0 until
     * the first opening.
     */
    private var openAtMillisec:Long = 0

    private fun isHighlightMode(): Boolean {
        return modulesProvider?.highlightsModule?.isHighlightMode ?: false
    }

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_timeline_view, this)

        loader = findViewById(R.id.loader)

        timelineHandle = findViewById(R.id.timeline_handle)
        gradient = findViewById(R.id.timeline_gradient)
        this.timelineRecyclerView = findViewById(R.id.timeline_list)
        emptyListTextView = findViewById(R.id.empty_list_text)

        // divider
        val layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        // The divider follows the layout manager's horizontal orientation; the !! throws if the
        // divider drawable cannot be loaded.
        val dividerItemDecoration = DividerItemDecoration(this.context, layoutManager.orientation)
        val drawable = ContextCompat.getDrawable(this.context, R.drawable.diva_timeline_divider)!!
        dividerItemDecoration.setDrawable(drawable)
        timelineRecyclerView?.addItemDecoration(dividerItemDecoration)

        timelineRecyclerView?.layoutManager = layoutManager
    }

    /**
     * Caches the services and hooks up list, handle, player and adapter callbacks; dispose undoes
     * each of these hooks.
     */
    override fun initialize(modulesProvider: DivaModulesProvider) {
        this.modulesProvider = modulesProvider

        this.dictionary = modulesProvider.configuration.dictionary

        this.mediaPlayerService = modulesProvider.mediaPlayerService
        this.analyticsDispatcher = modulesProvider.analyticsDispatcher
        this.multicamService = modulesProvider.multicamService
        this.uiService = modulesProvider.uiService

        // Returning false leaves the RecyclerView's normal fling handling in place; the listener
        // only records a swipe.
        timelineRecyclerView!!.setOnFlingListener(object: RecyclerView.OnFlingListener() {
            override fun onFling(velocityX: Int, velocityY: Int): Boolean {
                analyticsDispatcher!!.trackTimelineSwipeNavigation()
                return false
            }
        })

        // Subscribed with this view as the key, which dispose uses to unsubscribe.
        this.mediaPlayerService!!.stateChanged.subscribeCompletion(this) {
            onMediaPlayerStateChanged(it)
        }

        initText()

        gestureDetectorCompat = GestureDetectorCompat(context, object : GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                // A tap on the handle only closes the list; when the list is already closed the
                // tap does nothing. False is returned in both cases.
                if (uiService!!.timelineIsOpen) {
                    listAnimateDown()
                    return false
                }
                return false
            }
        })

        timelineHandle!!.setOnTouchListener { _, event ->
            gestureDetectorCompat?.onTouchEvent(event)
            // The return value consumes handle touches while the list is open and lets them pass
            // through while it is closed.
            uiService!!.timelineIsOpen
        }

        mAdapter = MyAdapter()
        mAdapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                // Fires after updateData's notifyDataSetChanged; while open, the list jumps to the
                // event nearest the playback time, and -1 means no time is known.
                if (uiService!!.timelineIsOpen && closestEventPosition != -1) {
                    timelineRecyclerView!!.scrollToPosition(closestEventPosition)
                }
            }
        })
        timelineRecyclerView!!.adapter = mAdapter
    }

    override fun dispose() {
        // mediaPlayerService must still be set for the unsubscribe, so the services are nulled
        // only after it; delayed and transition callbacks check uiService for null to detect
        // disposal.
        timelineRecyclerView!!.adapter = null
        mAdapter = null
        timelineHandle!!.setOnTouchListener(null)
        timelineRecyclerView!!.setOnFlingListener(null)

        gestureDetectorCompat = null
        mediaPlayerService!!.stateChanged.unsubscribe(this)

        multicamService = null

        uiService = null

        modulesProvider = null

        mediaPlayerService = null
        analyticsDispatcher = null

        dictionary = null

        super.dispose()
    }

    private inner class MyAdapter : RecyclerView.Adapter<ViewHolder> {
        constructor()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The element layout's root must be a TimelineCardView, or the cast throws.
            val view = LayoutInflater.from(parent.context).inflate(R.layout.diva_timeline_element, parent, false) as TimelineCardView
            modulesProvider?.run {
                view.initialize(this)
            }

            return ViewHolder(view)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val playByPlay: PlayByPlay = playByPlays[position]
            // isMulticam360 returns false here for every item.
            holder.timelineCardView.setItem(playByPlay, isMulticam360(playByPlay))

            holder.timelineCardView.setOnClickListener( {
                val body = playByPlay.body

                // Each event body is expected to be PlayByPlayBodyPbpCom; the unchecked cast
                // throws for any other body type.
                val pbpCom = body as PlayByPlayBodyPbpCom
                // Seeks to the event's timecode adjusted by the body's seekOffset.
                mediaPlayerService?.seekToDateUserRequest(playByPlay.timecode, pbpCom.seekOffset)

                analyticsDispatcher?.run {
                    // An empty type string is reported as "generic".
                    trackTimelineClick(pbpCom.type.ifEmpty { "generic" })
                }
            } )

            // Multicam button
            holder.timelineCardView.multicamButtonSetVisible(false)
        }

        /**
         * Besides returning the count, shows the empty-list text when there are 0 events and hides
         * it otherwise.
         */
        override fun getItemCount(): Int {
            val ret = playByPlays.size
            emptyListTextView?.run {
                visibility = if (ret == 0) View.VISIBLE else View.GONE
            }

            return ret
        }

        override fun getItemId(position: Int): Long {
            return super.getItemId(position)
        }

        private fun isMulticam360(item: PlayByPlay): Boolean {
            return false
        }

        private fun isMulticam(item: PlayByPlay): Boolean {
            return false
        }
    }

    class ViewHolder(
        var timelineCardView: TimelineCardView) : RecyclerView.ViewHolder(timelineCardView)

    fun updateData(data: List<PlayByPlay>) {
        playByPlays = data

        mAdapter?.let {
            it.notifyDataSetChanged()
        }
    }

    /**
     * Records the open time and scrolls to the nearest event right away, then applies the layout
     * change 10 ms later on the main handler.
     */
    fun listAnimateUp(){
        openAtMillisec = System.currentTimeMillis()
        if (closestEventPosition != -1) {
            timelineRecyclerView?.scrollToPosition(closestEventPosition)
        }

        handlers.main.postDelayed({
            // Skips the delayed work if dispose ran in the meantime.
            if (uiService == null || analyticsDispatcher == null)
                return@postDelayed

            // set layouts transition
            val currentTransition = getTransition(true)
            // Keeps the list's children out of the transition, so only the wrapper's position
            // animates.
            currentTransition.excludeChildren(timelineRecyclerView, true)
            TransitionManager.beginDelayedTransition(this@TimelineConstraintLayout, currentTransition)

            // set the changes
            gradient?.visibility = View.VISIBLE
            // Opening sets the flag before the animation runs; closing clears it only when its
            // transition ends.
            uiService!!.timelineIsOpen = true
            if(onTimelineOnScreen!=null)
                onTimelineOnScreen?.onTimelineOnScreen(uiService!!.timelineIsOpen)
            analyticsDispatcher!!.trackTimelineOpen()

            val bottomConstraint = getListVisibleConstraints()
            bottomConstraint.applyTo(this@TimelineConstraintLayout)

        }, 10)
    }

    fun listAnimateDown(){
        handlers.removeCallbacksAndMessages()
        // Analytics get the open duration before the close animation starts.
        trackClose()

        // set layouts transition
        val currentTransition = getTransition(false)
        currentTransition.excludeChildren(timelineRecyclerView, true)
        TransitionManager.beginDelayedTransition(this@TimelineConstraintLayout, currentTransition)

        // set the changes
        val topConstraint = getListHiddenConstraints()
        topConstraint.applyTo(this@TimelineConstraintLayout)
        gradient?.visibility = View.GONE

        uiService?.modalDismiss = true
    }

    private fun initText() {
        val dictionary = dictionary ?: return

        // When the message is missing or empty, the key in braces is shown in its place.
        var noDataText = dictionary.messages?.get("diva_noplaybyplay")
        if (noDataText.isNullOrEmpty()) {
            noDataText = "{diva_noplaybyplay}"
        }
        emptyListTextView?.text = noDataText
    }

    /**
     * Builds one AutoTransition whose parts run together; its listener reports the start to
     * onAnimationStartedListener and, for closing only, clears the open flag at the end.
     */
    private fun getTransition(timelineVisibilityAtEnd: Boolean): Transition {
        val t = AutoTransition()
        t.ordering = TransitionSet.ORDERING_TOGETHER
        t.addListener(object : Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {
                if (onAnimationStartedListener != null){
                    onAnimationStartedListener?.onAnimationStarted(timelineVisibilityAtEnd)
                }
            }

            override fun onTransitionEnd(transition: Transition) {
                // After dispose there is no flag to update.
                if (uiService == null) return
                if (!timelineVisibilityAtEnd){
                    uiService?.timelineIsOpen = false
                    if(onTimelineOnScreen!=null)
                        onTimelineOnScreen?.onTimelineOnScreen(uiService!!.timelineIsOpen)
                    }
            }

            override fun onTransitionCancel(transition: Transition) {}
            override fun onTransitionPause(transition: Transition) {}
            override fun onTransitionResume(transition: Transition) {}
        })

        return t
    }

    /**
     * Elapsed time since opening, rounded to whole seconds: 2499 ms gives 2, 2500 ms gives 3.
     */
    fun getSecondsOpenFor() : Int {
        return ((System.currentTimeMillis() - openAtMillisec) / 1000.0).roundToInt()
    }

    /**
     * Pins the wrapper's bottom to the handle's bottom with no top anchor, so the fixed-height
     * wrapper sits inside the parent's bottom edge.
     */
    private fun getListVisibleConstraints(): ConstraintSet {
        val constraints = getBaseConstraints()

        constraints.connect(R.id.timeline_wrapper, ConstraintSet.BOTTOM, R.id.timeline_handle, ConstraintSet.BOTTOM)
        constraints.clear(R.id.timeline_wrapper, ConstraintSet.TOP)

        return constraints
    }

    /**
     * Pins the wrapper's top to the handle's bottom, placing it just below the parent's bottom
     * edge, out of view.
     */
    private fun getListHiddenConstraints(): ConstraintSet {
        val constraints = getBaseConstraints()

        constraints.connect(R.id.timeline_wrapper, ConstraintSet.TOP, R.id.timeline_handle, ConstraintSet.BOTTOM)
        constraints.clear(R.id.timeline_wrapper, ConstraintSet.BOTTOM)

        return constraints
    }

    /**
     * Starts from the current layout; the handle fills the parent and the wrapper spans its full
     * width at the fixed timeline height, and callers add the vertical anchor.
     */
    private fun getBaseConstraints(): ConstraintSet {
        val constraints = ConstraintSet()

        constraints.clone(this@TimelineConstraintLayout)

        constraints.apply {
            constrainWidth(R.id.timeline_handle, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(R.id.timeline_handle, ConstraintSet.MATCH_CONSTRAINT)
            connect(R.id.timeline_handle, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.timeline_handle, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(R.id.timeline_handle, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(R.id.timeline_handle, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            constrainWidth(R.id.timeline_wrapper, ConstraintSet.MATCH_CONSTRAINT)
            constrainHeight(R.id.timeline_wrapper, resources.getDimension(R.dimen.diva_timeline_height).toInt())
            connect(R.id.timeline_wrapper, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(R.id.timeline_wrapper, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }

        return constraints
    }

    fun onScreen() : Boolean{
        // Reports false after dispose.
        return uiService?.timelineIsOpen ?: false
    }
    /**
     * Hides the list at once without a transition; unlike listAnimateDown it does not notify
     * either listener and does not cancel queued work.
     */
    fun closeWithOutAnimation() {
        // Returns early only when the flag is known to be false; with uiService null, the
        // comparison is false and the layout is still reset.
        if (uiService?.timelineIsOpen == false) return

        // set the changes
        uiService?.timelineIsOpen = false
        val topConstraint = getListHiddenConstraints()
        topConstraint.applyTo(this@TimelineConstraintLayout)
        gradient?.visibility = View.GONE

        trackClose()
    }

    /**
     * Index of the event nearest the player's current absolute time, or -1 with no player service
     * or no current time. With timecodes 10, 20 and 30 s and a time of 24 s, the search returns
     * -3, the insertion point is 2, and |24-20|=4 beats |24-30|=6, giving 1.
     */
    private val closestEventPosition: Int
        get() {
        var pos = -1

        mediaPlayerService?.run {
            val date = currentTimeAbsolute() ?: return@run

            pos = dateBinarySearch(playByPlays, date)

            if (pos >= 0)
            {
                // Well... it's the closest date
                return pos
            }

            // search for the closest pos
            pos = -(pos + 1);

            // A time before every event, or an empty list, gives 0; for an empty list, 0 is
            // returned rather than -1.
            if (pos == 0)
            {
                return pos
            }

            // A time after every event gives the last index.
            if(pos == playByPlays.count())
            {
                return pos - 1
            }

            // check what's closest, pos or pos - 1
            return if (
                abs(date.time - (playByPlays[pos-1].timecode?.time ?: 0L)) <
                abs(date.time - (playByPlays[pos].timecode?.time ?: 0L))
            ) pos - 1 else pos
        }
        return pos
    }

    /**
     * Returns the matching index, or -(insertion point + 1) when no timecode equals the date, so a
     * negative result always means not found.
     */
    private fun dateBinarySearch(list: List<PlayByPlay>, date: Date) : Int {
        var lo = 0
        var hi = list.count()-1
        while (lo <= hi) {
            // Key is in a[lo..hi] or not present.
            val mid = (lo + hi).ushr(1)

             // A null timecode compares as equal, so the search stops on it and returns its index.
             val cmp = list[mid].timecode?.compareTo(date)?:0
            when {
                cmp < 0 -> lo = mid + 1
                cmp > 0 -> hi = mid - 1
                else -> return mid // key found
            }
        }
        return -(lo + 1)  // key not found.
    }

    /**
     * Reports the open duration to analytics; it is used by both close paths.
     */
    fun trackClose() {
        val secondsOpenFor = getSecondsOpenFor()
        analyticsDispatcher?.run {
            trackTimelineClose(secondsOpenFor)
        }
    }

    private fun onMediaPlayerStateChanged(it: Tuple.Tuple2<State, State>) {
        // The loader is visible only while the tuple's second state is BUFFERING.
        when (it.second) {
            State.BUFFERING -> loader?.visibility = View.VISIBLE
            else -> loader?.visibility = View.GONE
        }
    }
}
