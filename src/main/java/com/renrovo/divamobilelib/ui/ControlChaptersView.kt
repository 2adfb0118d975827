/*
 * Shows a horizontal, initially hidden chapter browser and keeps it in step with the chapter
 * service. inflateLayout builds the views. initialize then reads its services from
 * DivaModulesProvider, attaches the adapter and subscribes to chapter and picture-in-picture
 * changes, so it needs the recycleView that inflateLayout finds. The open state lives in
 * uiService.chaptersIsOpen, which other code shares. showLayer and hideLayer flip that flag,
 * switch visibility and send analytics. The inner adapter reads the chapters field, and a row tap
 * closes the layer and then publishes the chosen chapter through uiService.chapterSelected.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.models.ChapterModel
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.ChaptersService
import com.renrovo.divamobilelib.services.NativePipService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.providers.MediaPlayerService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divamobilelib.utils.GestureDetectorListener

class ControlChaptersView : UIView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var titleText: TextView? = null
    var chaptersWrapper: View? = null
    var recycleView: RecyclerView? = null
    private var mediaPlayerService : MediaPlayerService? = null
    private var loader : ProgressBar? = null
    private var placeholderText : TextView? = null
    private var mAdapter : MyAdapter? = null
    private var chapters : List<ChapterModel>? = null
    private var chapterService: ChaptersService? = null
    private var gestureDetectorCompat: GestureDetectorCompat? = null
    private var dictionary: DictionaryClean? = null
    private var analyticsDispatcher: AnalyticsDispatcher? = null
    private var uiService: UIService? = null
    private var gradient: View? = null

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_control_chapters_view, this)
        chaptersWrapper = findViewById(R.id.chapters_wrapper)
        loader = findViewById(R.id.loader)
        titleText = findViewById(R.id.chapter_view_title)
        recycleView = findViewById(R.id.chapter_view_recycler)
        placeholderText = findViewById(R.id.empty_list_text)
        // The view starts hidden, and only showLayer makes it visible again.
        visibility = View.GONE

        val manager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
        recycleView?.layoutManager = manager
        // A single tap closes the browser only while it is open. Returning false leaves
        // consumption to the touch listener below.
        gestureDetectorCompat = GestureDetectorCompat(context, object: GestureDetectorListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                if (uiService?.chaptersIsOpen == true) {
                    hideLayer()
                }
                return false
            }
        })

        // Touches are consumed only while the chapter browser is open
        chaptersWrapper?.setOnTouchListener { _, event ->
            gestureDetectorCompat?.onTouchEvent(event)
            // When uiService is null, before initialize or after dispose, this yields false, so
            // touches pass through.
            uiService?.chaptersIsOpen ?: false
        }
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        this.modulesProvider = modulesProvider
        uiService = modulesProvider.uiService
        mediaPlayerService = modulesProvider.mediaPlayerService
        chapterService = modulesProvider.chaptersService
        dictionary = modulesProvider.configuration.dictionary
        analyticsDispatcher = modulesProvider.analyticsDispatcher

        updateTitle()
        mAdapter = MyAdapter()
        recycleView?.adapter = mAdapter

        // This fills the list once now, because the subscriptions below fire only on later
        // changes.
        updateData()

        addDisposable(modulesProvider.chaptersService.allChaptersChange.subscribe(this) { updateData() })
        addDisposable(modulesProvider.chaptersService.currentChapterChange.subscribe(this) { updateData() })
        // The browser closes when native picture-in-picture reports PIP_OPEN in the second element
        // of the emitted pair. Other states leave it as it is.
        addDisposable(modulesProvider.nativePipService.stateChange.subscribe(this) {
            if (uiService?.chaptersIsOpen == true && it.second == NativePipService.Companion.NativePipState.PIP_OPEN) {
                hideLayer()
            }
        })
    }

    private fun updateTitle() {
        titleText?.text = dictionary?.getTranslation("diva_select_chapter")
    }

    /**
     * The list is read through modulesProvider on each call, and the whole adapter is then redrawn
     * rather than single rows.
     */
    private fun updateData() {
        chapters = modulesProvider?.chaptersService?.chapters
        // The layer closes only when hasChapters is actually false, so a null chapterService never
        // closes it.
        if (chapterService?.hasChapters == false && uiService?.chaptersIsOpen == true) {
            hideLayer()
        }
        mAdapter?.notifyDataSetChanged()
    }

    fun onScreen() : Boolean {
        return uiService?.chaptersIsOpen == true
    }

    fun showLayer() {
        // Because of this guard, repeated calls neither reset the scroll position nor send a
        // second open event.
        if (uiService?.chaptersIsOpen == true )
            return
        uiService?.chaptersIsOpen = true
        visibility = View.VISIBLE
        // The list scrolls to the current chapter, so with chapters [A, B, C] and current chapter
        // B it goes to 1. The fallback of 0 applies when the service or its list is null.
        val pos = chapterService?.chapters?.indexOf(chapterService?.currentChapter)?: 0
        recycleView?.scrollToPosition(pos)
        analyticsDispatcher?.trackChapterBrowserOpened()
    }

    fun hideLayer() {
        // The guard returns only on an explicit false, so a null uiService still hides the view
        // and sends the close event.
        if (uiService?.chaptersIsOpen == false)
            return
        uiService?.modalDismiss = true
        uiService?.chaptersIsOpen = false
        visibility = View.GONE
        analyticsDispatcher?.trackChapterBrowserClosed()
    }

    /**
     * References are dropped so that later callbacks, which all use safe calls, do nothing.
     */
    override fun dispose() {
        mediaPlayerService = null
        mAdapter = null
        chaptersWrapper?.setOnClickListener(null)
        chaptersWrapper = null
        chapterService = null
        gestureDetectorCompat = null
        modulesProvider = null
        dictionary = null
        analyticsDispatcher = null
        uiService = null
        super.dispose()
    }

    class ViewHolder(var chapterElementView: ChapterElementView) : RecyclerView.ViewHolder(chapterElementView)

    inner class MyAdapter() : RecyclerView.Adapter<ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.diva_chapter_element, parent, false) as ChapterElementView
            val mProvider = modulesProvider
            if (mProvider !== null) view.initialize(mProvider)
            val holder = ViewHolder(view)
            // Each new holder subscribes to both change events and refreshes itself at its current
            // position. A position below zero means the holder is not bound, so it is skipped.
            // These subscriptions go into the outer view's disposables.
            addDisposable(chapterService?.allChaptersChange?.subscribe(this) { holder.adapterPosition.let { if (it >= 0) refresh(holder, it) } })
            addDisposable(chapterService?.currentChapterChange?.subscribe(this) { holder.adapterPosition.let { if (it >= 0) refresh(holder, it) } })
            return holder
        }

        override fun getItemCount(): Int {
            // A null list shows no rows.
            return chapters?.size ?: 0
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            refresh(holder, position)
        }

        fun refresh(holder: ViewHolder, position: Int) {
            // Refresh returns silently when the list is missing or the position is past its end,
            // for example position 3 when there are 3 chapters.
            val list = chapters ?: return
            if (!(list.size > position)) return
            val item: ChapterModel = list[position]
            holder.chapterElementView.setItem(item)
            // The listener is replaced on every refresh, so it always captures the item now at
            // this position. It closes the layer before it sets the selection.
            holder.chapterElementView.wrapper.setOnClickListener {
                hideLayer()
                uiService?.chapterSelected = item
            }
        }

    }
}
