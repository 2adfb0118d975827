/*
 * Shows the timeline's play-by-play items as a list in a panel that slides up and down, and turns
 * a tap on a row into a seek, a highlight choice or a panel close. initialize wires UI-service,
 * metadata, orientation, ad and push-service events to refreshUI and to the shared flag
 * uiService.enhancedTimelineDetailsVisibility. Setting that flag, from anywhere, drives the slide
 * animation and the open/close analytics. refreshUI empties the inner adapter, and drawList
 * refills it from the reversed pushService.timelineItems and then calls scrollToSelected. The
 * adapter binds each row and raises itemSelected or multicamSelected, which drawList's handlers
 * answer by closing the panel.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat

import com.renrovo.divacorelib.metadataextensions.getParam
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.events.Event
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.MulticamService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.utils.BitmapDownloader
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.Misc
import com.renrovo.divamobilelib.utils.Views

import kotlin.properties.Delegates

class EnhancedTimelineDetailsView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : UIView(context, attributeSet, defStyleAttr) {
    private var listAdapter: EnhancedTimelineDetailViewAdapter? = null
    private var isTablet: Boolean = false
    private var gradientTop: View? = null
    private var gradientBottom: View? = null
    private var list: ListView? = null
    private var closeButton: ImageButton? = null
    /**
     * Set by the selection event before refreshUI; scrollToSelected reads it once and resets it to
     * null, so later redraws do not scroll again.
     */
    private var selectedPlayByPlayId: String? = null
    private var isOpened: Boolean = false
    /**
     * Index in the unreversed timelineItems of the last item scrolled to, used as the starting
     * point of the next scroll.
     */
    private var oldIndex: Int = 0
    /**
     * The id currently highlighted in the list; cleared whenever the panel is hidden.
     */
    var storeLastSelectedId: String? = null

    /**
     * Gives -1 when no adapter exists yet, where getListItemsCount gives 0.
     */
    val liatAdapterCount: Int
        get() = listAdapter?.count ?: -1

    /**
     * Returning false leaves touches that no child handles to the views behind this panel.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean = false

    /**
     * initialize casts gradientTop, gradientBottom and closeButton to View, so this lookup must
     * run first and the layout must contain those ids.
     */
    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_enhanced_timeline_details_view, this)

        closeButton = findViewById(R.id.etd_close_button)
        list = findViewById(R.id.etd_list)
        gradientTop = findViewById(R.id.etd_gradient_top)
        gradientBottom = findViewById(R.id.etd_gradient_bottom)
    }

    /**
     * Acts only while the panel is shown, and a null timeline capability counts as enabled because
     * the test is against false.
     */
    private fun reviewVisibility() {
        if (modulesProvider?.uiService?.enhancedTimelineDetailsVisibility == true) {
            // close when the timeline capability is off, or when in portrait
            if (modulesProvider?.videoMetadataService?.videoMetadata?.capabilities?.timeline != false &&
                    modulesProvider?.activityService?.currentOrientation != ActivityService.DisplayOrientation.PORTRAIT) {
                return
            }
            closeDetails()
        }
    }

    /**
     * Only flips the shared flag; the hide animation and analytics come from the visibility
     * subscription in initialize.
     */
    private fun closeDetails() {
        modulesProvider?.uiService?.enhancedTimelineDetailsVisibility = false
        isOpened = false
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        super.initialize(modulesProvider)
        // Z order: gradients sit above the list, and the close button sits above the gradients.
        ViewCompat.setTranslationZ(this, 2f)
        ViewCompat.setTranslationZ(gradientTop as View, 3f)
        ViewCompat.setTranslationZ(gradientBottom as View, 3f)
        ViewCompat.setTranslationZ(closeButton as View, 5f)

        // Without an activity nothing below is subscribed, so the view never reacts to events.
        val activity = modulesProvider.activityService.activity ?: return
        isTablet = !Commons.Android.isSmartPhone(activity)

        // The id is stored before refreshUI so that drawList's scrollToSelected can find it, and
        // only then is the panel opened.
        addDisposable(modulesProvider.uiService.enhancedTimelineSelectedChangeEvent.subscribe(this) {
            selectedPlayByPlayId = it
            refreshUI()
            modulesProvider.uiService.enhancedTimelineDetailsVisibility = true
        })

        addDisposable(modulesProvider.uiService.enhancedTimelineDetailsVisibilityChangeEvent.subscribe {
            if (it) {
                modulesProvider.analyticsDispatcher.trackEnhancedTimelineListOpen()
            } else {
                storeLastSelectedId = null
                modulesProvider.analyticsDispatcher.trackEnhancedTimelineListClose()
            }

            Views.Animation.visibilitySlideUpAndDown(context, this, it, true)
        })

        // Both the start and the end of an ad close the panel, because the value passed in is
        // ignored.
        addDisposable(modulesProvider.advService.adIsPlayingChange.subscribe {
            modulesProvider.uiService.enhancedTimelineDetailsVisibility = false
        })

        closeButton?.setOnClickListener {
            modulesProvider.analyticsDispatcher.trackEnhancedTimelineListCloseClick()
            closeDetails()
        }

        // Pair holds old (first) and new (second) metadata; only a change in capabilities triggers
        // work. This subscription and the push one below are released in dispose rather than
        // through addDisposable.
        modulesProvider.videoMetadataService.videoMetadataChange.subscribe(this) {
            if (it.first?.capabilities != it.second?.capabilities) {
                reviewVisibility()
                refreshUI()
            }
        }

        addDisposable(modulesProvider.activityService.onOrientationChanged.subscribe(this) { reviewVisibility() })

        // Push updates redraw only while the panel is visible; a hidden panel is rebuilt on its
        // next selection.
        modulesProvider.pushService.timelineItemsChange.subscribe(this) {
            if (modulesProvider.uiService.enhancedTimelineDetailsVisibility) {
                refreshUI()
            }
        }
    }

    fun getListItemsCount(): Int {
        return listAdapter?.getCount() ?: 0
    }

    fun getItem(position: Int): View? {
        return listAdapter?.getItemView(position)
    }

    /**
     * Items are cleared before the redraw, so if drawList returns early the list stays empty.
     */
    internal fun refreshUI() {
        listAdapter?.clearItems()
        drawList()
    }

    private fun drawList() {
        if (modulesProvider == null) {
            return
        }
        // Reversing means list position p matches timelineItems index size-1-p, which
        // scrollToSelected relies on.
        val timelineItems = modulesProvider?.pushService?.timelineItems?.reversed() ?: return
        val setting = modulesProvider?.configuration?.setting ?: return
        if (timelineItems.isEmpty()) {
            closeDetails()
            return
        }

        // The adapter is created on the first redraw and reused afterwards, so its selection
        // events are subscribed only once.
        if (listAdapter == null) {
            // Built with the outer view's isTablet, so it must be created after initialize has set
            // that flag.
            listAdapter = EnhancedTimelineDetailViewAdapter(
                    setting,
                    modulesProvider!!.uiService,
                    modulesProvider!!.multicamService,
                    isTablet)

            // A null payload is ignored; any other multicam tap just closes the panel.
            addDisposable(listAdapter?.multicamSelected?.subscribeCompletion(this) {
                if (it == null) return@subscribeCompletion

                modulesProvider?.uiService?.enhancedTimelineDetailsVisibility = false
            })

            // Rows whose body is not a PlayByPlayBodyPbpCom are ignored. Otherwise the panel
            // closes, then highlight mode selects the play, and normal mode seeks to its timecode
            // plus the body's seekOffset.
            addDisposable(listAdapter?.itemSelected?.subscribeCompletion(this) {
                val play = it ?: return@subscribeCompletion
                val pbp = play.body as? PlayByPlayBodyPbpCom ?: return@subscribeCompletion

                modulesProvider?.uiService?.enhancedTimelineDetailsVisibility = false
                if (modulesProvider?.highlightsModule?.isHighlightMode == true) {
                    modulesProvider?.highlightsModule?.selectHighlight(play)
                } else {
                    modulesProvider?.mediaPlayerService?.seekToDateUserRequest(play.timecode, pbp.seekOffset)
                }

                // An empty event type is reported to analytics as "generic".
                val type = if (pbp.type.isEmpty()) "generic" else pbp.type
                modulesProvider?.analyticsDispatcher?.trackEnhancedTimelineListItemClick(type, play.timecode.time.toString())
            })
        }

        // createItem never returns null, so every timeline item becomes a row.
        val newList = timelineItems
                .mapNotNull { list -> listAdapter?.createItem(list) }
                .toMutableList()

        listAdapter?.setItems(newList)
        // The adapter is assigned again on every redraw, which makes the ListView drop its current
        // rows and request them again.
        list?.adapter = listAdapter
        listAdapter?.notifyDataSetChanged()

        scrollToSelected()
    }

    /**
     * The selected id must be present in timelineItems, since first throws when nothing matches.
     * Example: 50 items, oldIndex 45 gives oldListIndex 4; selected index 10 gives listIndex 39.
     * Since 4-39=-35 < -20, setSelection(19) runs and the smooth scroll then covers 20 rows.
     */
    private fun scrollToSelected() {
        // A missing adapter counts as 0 rows, because the elvis operator binds tighter than the
        // comparison.
        if (selectedPlayByPlayId?.isNotEmpty() == true && listAdapter?.count ?: 0 > 0) {
            var pbps = modulesProvider?.pushService?.timelineItems ?: return
            var pbpSel = pbps.first { it.id == selectedPlayByPlayId }
            var position = pbps.indexOf(pbpSel)
            var listIndex = pbps.size - 1 - position
            var oldListIndex = pbps.size - 1 - oldIndex
            list?.setSelection(oldListIndex)
            isOpened = true
            // jump near the target first so the smooth scroll stays short
            if ((oldListIndex - listIndex) > 20) {
                list?.setSelection(listIndex + 20)
            }
            if ((oldListIndex - listIndex) < -20) {
                list?.setSelection(listIndex - 20)
            }
            list?.smoothScrollToPosition(listIndex)

            storeLastSelectedId = selectedPlayByPlayId
            listAdapter?.setSelectedItem(storeLastSelectedId)
            selectedPlayByPlayId = null
            oldIndex = position
        }
    }

    /**
     * Releases the two subscriptions that initialize did not add as disposables, before the base
     * class disposes the rest.
     */
    override fun dispose() {
        modulesProvider?.pushService?.timelineItemsChange?.unsubscribe(this)
        modulesProvider?.videoMetadataService?.videoMetadataChange?.unsubscribe(this)

        closeButton?.setOnClickListener(null)

        super.dispose()
    }

    /**
     * Rows are bound into shared view fields, and each item keeps the views of its last bound row
     * for the selection animation.
     */
    inner class EnhancedTimelineDetailViewAdapter(
            private val setting: SettingClean,
            private val uiServ: UIService,
            private val multicamServ: MulticamService,
            private val tablet: Boolean): BaseAdapter() {

        /**
         * Overwritten on every getView call; definition, draw and setEventIcon act on whichever
         * row was bound last, so they must run inside getView after the lookups.
         */
        private var rowContainer: ConstraintLayout? = null
        private var backgroundTime: View? = null
        private var multicamImageView: ImageView? = null
        private var iconImageView: ImageView? = null
        private var timeView: FontTextView? = null
        private var contentView: FontTextView? = null
        private var contentContainer: LinearLayout? = null
        private var multicamService: MulticamService? = null
        private var isTablet = false
        private var items =  mutableListOf<EnhancedTimelineDetailViewAdapterItem>()
        private var bitmapDownloader: BitmapDownloader? = null

        init {
            multicamService = multicamServ
            bitmapDownloader = uiServ.timelineBitmapDownloader
            isTablet = tablet
        }

        /**
         * List equality compares contents, so an identical list is skipped; otherwise the input is
         * copied, so the caller's later edits do not reach the adapter.
         */
        fun setItems(items: MutableList<EnhancedTimelineDetailViewAdapterItem>) {
            if (this.items == items) {
                return
            }
            this.items.clear()
            this.items = items.toMutableList()
            notifyDataSetChanged()
        }

        fun createItem(playByPlay: PlayByPlay?): EnhancedTimelineDetailViewAdapterItem {
            return EnhancedTimelineDetailViewAdapterItem(playByPlay)
        }

        /**
         * Ids match case-insensitively. After 700 ms the matched item's stored content and icon
         * views fade between black and 80% white over 500 ms.
         */
        fun setSelectedItem(playByPlayID: String?) {
            items.forEach {
                it.selected = playByPlayID.equals(it.playByPlay?.id, true)

                if (playByPlayID.equals(it.playByPlay?.id, true)) {
                    DivaHandlers.main.postDelayed({
                        Views.Animation.colors(it.contentView, Color.BLACK, Misc.getColorWithAlpha(Color.WHITE, 0.8f), 500, true)
                        Views.Animation.colors(it.iconImageView, Color.BLACK, Misc.getColorWithAlpha(Color.WHITE, 0.8f), 500, true)
                    }, 700)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * Returns -1 when no id matches, because indexOf(null) finds nothing in a list of non-null
         * items.
         */
        fun getItemPosition(playByPlayID: String?): Int {
            var item = items.firstOrNull {
                return@firstOrNull playByPlayID.equals(it.playByPlay?.id, true)
            }

            return items.indexOf(item)
        }

        fun clearItems() {
            items.clear()
        }

        override fun getCount(): Int {
            return items.size
        }

        override fun getItem(position: Int): Any {
            return items[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        fun getItemView(gametime: String): View? {
            items.first {
                return@first (it.playByPlay?.body as PlayByPlayBodyPbpCom).gameTime.equals(gametime)
            }
            return null
        }

        fun getItemView(position: Int): View? {
            return items[position].rowView
        }

        /**
         * A recycled convertView is reused; the icon bitmap and tag are reset first so the row
         * does not show the previous item's icon.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.diva_enhanced_timeline_details_row_view, parent, false)!!
            }

            timeView = convertView.findViewById(R.id.etdr_time)
            iconImageView = convertView.findViewById(R.id.etdr_icon)
            contentView = convertView.findViewById(R.id.etdr_content)
            multicamImageView = convertView.findViewById(R.id.etdr_multicam)
            backgroundTime = convertView.findViewById(R.id.etdr_background_time)
            rowContainer = convertView.findViewById(R.id.etdr_row_container)
            contentContainer = convertView.findViewById(R.id.etdr_content_container)

            iconImageView?.setImageBitmap(null)
            iconImageView?.tag = null
            Views.hide(multicamImageView)
            definition()

            var currentItem = items[position]
            // These references let setSelectedItem animate the row later without looking it up
            // again.
            currentItem.contentView = contentView
            currentItem.iconImageView = iconImageView
            currentItem.rowView = convertView

            // An item without a play-by-play gets a bare placeholder view instead of the inflated
            // row.
            val playByPlay = currentItem.playByPlay ?: return View(context)
            draw(playByPlay, currentItem.selected)

            // The listeners capture currentItem, so a recycled row reports the item bound at this
            // position.
            multicamImageView?.setOnClickListener { _ ->
                        multicamSelected.trigger(currentItem.playByPlay)
            }

            contentContainer?.setOnClickListener {
                itemSelected.trigger(currentItem.playByPlay)
            }

            backgroundTime?.setOnClickListener {
                itemSelected.trigger(currentItem.playByPlay)
            }

            return convertView
        }

        /**
         * Sizes passed to dpToPx are in dp; the setPadding values are raw pixels and so look
         * different across screen densities.
         */
        private fun definition() {
            backgroundTime?.setBackgroundColor(Color.DKGRAY)
            multicamImageView?.setBackgroundColor(Color.TRANSPARENT)
            iconImageView?.setBackgroundColor(Color.BLACK)
            contentView?.setBackgroundColor(Color.BLACK)
            timeView?.setTextSize(16f)

            defineFontText(contentView)

            if(isTablet) {
                contentView?.layoutParams?.width = Commons.Math.dpToPx(context, 700)
                iconImageView?.layoutParams?.width = Commons.Math.dpToPx(context, 60)
                rowContainer?.setPadding(10, 10, 10, 10)
                rowContainer?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                contentView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                iconImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                multicamImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                multicamImageView?.minimumWidth = Commons.Math.dpToPx(context, 90)
                timeView?.layoutParams?.height = Commons.Math.dpToPx(context, 100)
                timeView?.minWidth= Commons.Math.dpToPx(context, 90)
                contentView?.setPadding(7, 10, 7, 10)
                iconImageView?.setPadding(20, 0, 20, 0)
                multicamImageView?.setPadding(40, 10, 40, 10)
                timeView?.setPadding(40, 10, 40, 10)
            } else {
                contentView?.layoutParams?.width = Commons.Math.dpToPx(context, 400)
                iconImageView?.layoutParams?.width = Commons.Math.dpToPx(context, 50)
                rowContainer?.setPadding(10, 10, 10, 10)
                rowContainer?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                iconImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                contentView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                timeView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                timeView?.minWidth = Commons.Math.dpToPx(context, 55)
                contentView?.setPadding(7, 7, 7, 7)
                iconImageView?.setPadding(15, 0, 15, 0)
                multicamImageView?.layoutParams?.height = Commons.Math.dpToPx(context, 60)
                multicamImageView?.minimumWidth = Commons.Math.dpToPx(context, 50)
                multicamImageView?.setPadding(30, 30, 30, 30)
                timeView?.setPadding(20, 30, 20, 30)
            }
        }

        /**
         * Only the regular font is used by definition; size stays unchanged when null.
         */
        private fun defineFontText(fontTextView: FontTextView?, isBold: Boolean = false, size: Float? = null) {
            if (isBold) {
                fontTextView?.setCustomFont("Roboto-Bold.ttf")
            } else {
                fontTextView?.setCustomFont("Roboto-Regular.ttf")
            }

            if (size != null) {
                fontTextView?.setTextSize(size)
            }
        }

        /**
         * A body that is not a PlayByPlayBodyPbpCom leaves the row as reset by getView. A null
         * gameTime shows the time background, because null == true is false.
         */
        private fun draw(data: PlayByPlay, selected: Boolean) {
            val pbp = data.body as? PlayByPlayBodyPbpCom ?: return

            timeView?.text = pbp.gameTime
            if (pbp.gameTime?.isEmpty() == true) {
                Views.hide(backgroundTime)
            } else {
                Views.show(backgroundTime)
            }
            contentView?.text = pbp.text

            setEventIcon(pbp.type)
            setMulticamButton(data)
        }

        /**
         * Hides the button and clears its background whatever the data.
         */
        private fun setMulticamButton(data: PlayByPlay) {
            Views.hide(multicamImageView)
            multicamImageView?.setBackgroundColor(Color.TRANSPARENT)
        }

        /**
         * Looks up the "<type>_big" parameter (for example "goal" gives "goal_big") and resolves
         * its value to a URL. The URL is stored as the view's tag, and a bitmap that arrives after
         * the row was rebound to another URL is dropped.
         */
        private fun setEventIcon(eventType: String) {
            val param = setting.customPlayByPlay?.getParam("${eventType}_big") ?: run {
                Logger.debug("missing icon for ${eventType}_big")
                return
            }
            val url = modulesProvider
                    ?.stringResolverService
                    ?.resolve(param.value) ?: return

            val icon = iconImageView
            icon?.tag = url
            bitmapDownloader?.getImage(url) {
                it?.let {
                    if (icon?.tag != url) return@let
                    icon?.setImageBitmap(it)
                    Views.show(icon)
                    notifyDataSetChanged()
                }
            }
        }

        /**
         * Picks the 360 multicam drawable when is360 is true and the plain one otherwise.
         */
        private fun multicamButtonSetImage(is360: Boolean) {
            if (is360) {
                multicamImageView?.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_multicam360, null))
            } else {
                multicamImageView?.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_multicam, null))
            }
        }

        /**
         * Raised from row clicks with the row's play-by-play; the outer view subscribes once when
         * it creates the adapter.
         */
        var itemSelected: Event<PlayByPlay?> = Event()
        var multicamSelected: Event<PlayByPlay?> = Event()

        inner class EnhancedTimelineDetailViewAdapterItem {
            var rowView: View? = null
            var iconImageView: ImageView? = null
            var contentView: FontTextView? = null
            var playByPlay: PlayByPlay?  = null
            // Holds the highlight state that getView reads for each row; the observer does nothing
            // on change.
            var selected: Boolean by Delegates.observable(false) {
                _, _, _ ->
            }

            constructor(playByPlay: PlayByPlay? = null) {
                this.playByPlay = playByPlay
            }
        }
    }
}
