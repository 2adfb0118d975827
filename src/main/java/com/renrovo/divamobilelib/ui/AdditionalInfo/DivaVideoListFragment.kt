/*
 * Shows one of four list kinds (plain video list, end-of-play recommendations, multistream feed or
 * highlights) in a RecyclerView and keeps it in step with services reached through the modules
 * provider. newInstance sets the type, the tab index and an optional VideoListService before the
 * fragment is attached. onCreateView builds the binding, then onViewCreated builds the adapters,
 * fills the list and subscribes to video, highlights, overlay and menu changes. Subscriptions
 * collect in disposables and are released in onDestroyView and onDestroy. Polling of the list
 * source runs only while this fragment's index matches the menu's selected position, and it stops
 * on pause, when the tablet overlay closes and on destroy.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.renrovo.divacorelib.lists.MRSSModel
import com.renrovo.divacorelib.metadataextensions.StreamingType
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.VideoListBehaviour
import com.renrovo.divacorelib.models.VideoListClean
import com.renrovo.divacorelib.utils.Commons
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaVideolistFragmentBinding
import com.renrovo.divamobilelib.events.Disposable
import com.renrovo.divamobilelib.events.subscribeCompletion
import com.renrovo.divamobilelib.services.VideoListService
import com.renrovo.divamobilelib.services.VideoSwitchType
import com.renrovo.divamobilelib.ui.DivaFragment
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class DivaVideoListFragment(val modulesProvider: DivaModulesProvider) : Fragment(),
    Displayable {
    /**
     * Only newInstance replaces the default. The type picks the data source in videoListModel, the
     * adapter layout in initAdapter and which service handlePolling starts or stops.
     */
    private var fragmentType: VideoListFragmentType = VideoListFragmentType.VIDEOLIST
    private var videoList: VideoListClean? = null
    var videoListService: VideoListService? = null
    private var listAdapter: DivaVideoListAdapter? = null
    private var highlightsAdapter: DivaVideoListAdapter? = null
    private var binding: DivaVideolistFragmentBinding? = null
    /**
     * handlePolling compares this with the menu position. The default -1 can only match when
     * indexSelected itself is -1, because the fallback position is never below 0.
     */
    private var index: Int = -1 //helps to decide which video list is switch selected
    private var isSmartphone = false
    private var highlightColor: Int = 0

    /**
     * Recomputed on every read, so each loadData call sees the service's latest list. For EOP with
     * ids a, b, c and current video b, the result is a, c. HIGHLIGHTS always yields an empty list
     * because its items go only through highlightsAdapter.
     */
    private val videoListModel: List<MRSSModel>
        get() {
            return when (fragmentType) {
                VideoListFragmentType.VIDEOLIST -> videoListService?.videoListModel ?: listOf()
                VideoListFragmentType.EOP -> {
                    videoListService?.videoListModel?.filter { it.id != modulesProvider.uiService.currentVideoId }
                        ?: listOf()
                }
                VideoListFragmentType.MULTISTREAM -> modulesProvider.multistreamService.videoListModel
                VideoListFragmentType.HIGHLIGHTS -> listOf()
            }
        }


    /**
     * The layout manager is set here, so initAdapter only has to assign adapters. isSmartphone
     * later decides whether a click switches the video at once or after the tablet overlay closes.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DivaVideolistFragmentBinding.inflate(inflater, container, false)
        binding?.videolistRv?.layoutManager = LinearLayoutManager(requireContext())
        isSmartphone = Commons.Android.isSmartPhone(requireActivity())
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When the parent is a DivaFragment that is not legit, the method returns before super, so
        // the view gets no adapters, no data and no subscriptions.
        val divaFragment = parentFragment as? DivaFragment
        if (divaFragment != null && !divaFragment.legit) return
        super.onViewCreated(view, savedInstanceState)
        // initAdapter must run first, because loadData fills listAdapter and reads
        // highlightsAdapter's item count.
        initAdapter()
        loadData()
        addDisposable(
            modulesProvider.uiService.currentVideoIdChange.subscribe(true) {
                listAdapter?.setSelectedItem(it)
            }
        )
        when (fragmentType) {
            VideoListFragmentType.VIDEOLIST, VideoListFragmentType.EOP -> {
                addDisposable(videoListService?.let { listService ->
                    listService.videoListModelChange.subscribe {
                        loadData()
                    }
                })
                // Highlights are collected only while the view is at least STARTED. Each non-null
                // emission becomes adapter items, using the selected highlight and whether the
                // stream is not on demand, and loadData then reruns so the empty view can count
                // the highlights. If toAdapterItemList returns null, nothing changes.
                viewLifecycleOwner.lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        modulesProvider.highlightsModule.highlightsFlow.collect {
                            it?.let {
                                it.toAdapterItemList(
                                    modulesProvider.highlightsModule.selectedHighlightFlow.value,
                                    modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND)?.let { items ->
                                    highlightsAdapter?.setItems(items)
                                    loadData()
                                }
                            }
                        }
                    }
                }
            }
            // Multistream lists come from the multistream service, so loadData reruns on each of
            // its list changes.
            VideoListFragmentType.MULTISTREAM -> {
                addDisposable(
                    modulesProvider.multistreamService.videoListModelChange.subscribeCompletion(this) {
                        loadData()
                    }
                )
            }
            VideoListFragmentType.HIGHLIGHTS -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        modulesProvider.highlightsModule.highlightsFlow.collect {
                            it?.let {
                                it.toAdapterItemList(
                                    modulesProvider.highlightsModule.selectedHighlightFlow.value,
                                    modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND)?.let { items ->
                                    highlightsAdapter?.setItems(items)
                                }
                            }
                        }
                    }
                }
                // A change of selected highlight rebuilds the items from the next value that
                // highlightsFlow gives, so the selection mark moves without a new highlights list.
                viewLifecycleOwner.lifecycleScope.launch {
                    repeatOnLifecycle(Lifecycle.State.STARTED) {
                        modulesProvider.highlightsModule.selectedHighlightFlow.collect { selected ->
                            val lastItem = modulesProvider.highlightsModule.highlightsFlow.first()
                            lastItem?.let{
                                it.toAdapterItemList(
                                    selected,
                                    modulesProvider.mediaPlayerService.streamingType != StreamingType.ON_DEMAND)?.let { items ->
                                    highlightsAdapter?.setItems(items)
                                }
                            }
                        }
                    }
                }
            }
        }

        // Only closing the overlay stops polling here. Polling restarts through handlePolling on a
        // menu change or on resume.
        addDisposable(
            modulesProvider.uiService.tabletOverlayActiveChange.subscribe {
                if(!it){
                    if(fragmentType == VideoListFragmentType.MULTISTREAM)
                        modulesProvider.multistreamService.stopPolling()
                    else{
                        videoListService?.pollingStop()
                    }
                }
            }
        )
        addDisposable(
            modulesProvider.menuService.indexSelectedChange.subscribe {
                handlePolling()
            }
        )
        handlePolling()
    }

    /**
     * Example: index 2, indexSelected null and actualIndex -1 give pos 0, so polling stops. If
     * indexSelected is 2, polling starts. A HIGHLIGHTS fragment never polls.
     */
    private fun handlePolling() {
        if(fragmentType == VideoListFragmentType.HIGHLIGHTS)
            return
        var pos = modulesProvider.menuService.indexSelected
        if (pos == null){
            pos = if(modulesProvider.menuService.actualIndex>=0) modulesProvider.menuService.actualIndex else 0
        }
        if(pos==index) {
            if(fragmentType == VideoListFragmentType.MULTISTREAM)
                modulesProvider.multistreamService.startPolling()
            else{
                videoListService?.pollingStart()
            }
        }
        else{
            if(fragmentType == VideoListFragmentType.MULTISTREAM)
                modulesProvider.multistreamService.stopPolling()
            else{
                videoListService?.pollingStop()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The end-of-play countdown is interrupted for every type, including HIGHLIGHTS, before
        // the early return.
        modulesProvider.endOfPlayModule.interruptCountdown()
        if(fragmentType == VideoListFragmentType.HIGHLIGHTS)
            return
        if(fragmentType == VideoListFragmentType.MULTISTREAM)
            modulesProvider.multistreamService.stopPolling()
        else{
            videoListService?.pollingStop()
        }
    }

    override fun onResume() {
        super.onResume()
        // Uses the same legit guard as onViewCreated, so a view that was never set up does not
        // start polling.
        if ((parentFragment as? DivaFragment)?.legit == false) return
        handlePolling()
    }

    private fun loadData() {
        // Returns quietly when there is no view, for example when a subscription fires after
        // onDestroyView.
        binding ?: return
        // The empty view needs the highlights adapter, when present, to hold zero items. A null
        // highlightsAdapter counts as holding zero items.
        if (videoListModel.isEmpty() && fragmentType != VideoListFragmentType.HIGHLIGHTS && (highlightsAdapter?.itemCount ?: 0) == 0) {
            // A null or empty service message falls back to the translated no-video text.
            val message = videoListService?.videoList?.messageNoVideo ?: ""
            listAdapter?.setItems(listOf())
            binding?.emptyList?.root?.visibility = View.VISIBLE
            binding?.videolistRv?.visibility = View.GONE
            binding?.emptyList?.time?.findViewById<TextView>(R.id.time)?.visibility = View.GONE
            binding?.emptyList?.description?.text =
                message.ifEmpty { modulesProvider.configuration.dictionary.getTranslation("diva_novideoavailable")}
            binding?.emptyList?.description?.setCustomFont("Roboto-Italic.ttf")
            return
        } else {
            binding?.emptyList?.root?.visibility = View.GONE
            binding?.videolistRv?.visibility = View.VISIBLE
        }
        // setItems replaces the whole list, so the current video's selection is applied again
        // afterwards.
        listAdapter?.setItems(videoListModel.map {
            VideolistAdapterItem(mrssModel = it)
        })

        modulesProvider.uiService.currentVideoId?.let { selectItem(it) }
    }

    private fun selectItem(videoId: String) {
        listAdapter?.setSelectedItem(videoId)
    }

    private fun initAdapter() {
        // Prevents a second set of adapters within one view. onDestroyView nulls both, so the next
        // view builds new ones.
        if (listAdapter != null || highlightsAdapter != null)
            return
        listAdapter =
            DivaVideoListAdapter(modulesProvider, fragmentType, videoListService?.videoList, false, true)
        listAdapter?.onItemSelected = (object : DivaVideoListAdapter.ItemListener {
            override fun onClickListener(item: VideolistAdapterItem, isInteractive: Boolean) {
                // Without a VideoListService or an item id, a click does nothing, and that
                // includes tracking.
                val videoList = videoListService?.videoList ?: return
                val videoId = item.mrssModel?.id ?: return

                if (fragmentType == VideoListFragmentType.EOP) {
                    if (isInteractive)
                        modulesProvider.analyticsDispatcher.trackEOPRecommendationOtherClick(
                            videoList.behaviour.value,
                            videoId,
                            videoList.id
                        )
                } else
                    modulesProvider.analyticsDispatcher.trackVideoListItemClick(
                        videoList.behaviour.value,
                        videoList.id.let { id -> if (id.isNotEmpty()) id else null }
                            ?: "videolist")

                // An item that carries highlights stops end of play and requests those highlights
                // instead of switching video.
                val highlightsList = item.highlightsList
                if (highlightsList != null) {
                    modulesProvider.endOfPlayModule.stop()
                    modulesProvider.highlightsModule.requestHighlights(highlightsList, fragmentType == VideoListFragmentType.EOP, false)
                    return
                }

                // Modal lists open the video over the player. The click is ignored during an ad
                // phase or when the fragment has no activity.
                if (videoList.behaviour == VideoListBehaviour.modal) {
                    if (modulesProvider.advService.isAdPhase)
                        return

                    modulesProvider.modalVideoService.open(videoId, modulesProvider,activity ?:return)
                } else if (fragmentType == VideoListFragmentType.MULTISTREAM) {
                    modulesProvider.uiService.videoSwitchRequest(VideoSwitchType.Multistream(videoId))
                }
                // On tablets, close the overlay first and switch after a short delay
                else if (!isSmartphone) {
                    modulesProvider.uiService.tabletOverlayActive = false
                    // The switch is posted 500 ms later on the main handler, after the overlay has
                    // been set inactive.
                    DivaHandlers.main.postDelayed({
                        modulesProvider.uiService.videoSwitchRequest(VideoSwitchType.VideoList(videoId))
                    }, 500)
                } else
                    modulesProvider.uiService.videoSwitchRequest(VideoSwitchType.VideoList(videoId))


            }
        })

        // EOP shows highlights above the recommendations in one ConcatAdapter. The HIGHLIGHTS type
        // shows only highlights. The other types show only listAdapter, and highlightsAdapter
        // stays null for them.
        when (fragmentType) {
            VideoListFragmentType.EOP -> {
                highlightsAdapter = DivaVideoListAdapter(modulesProvider, VideoListFragmentType.HIGHLIGHTS, null, false, true)
                binding?.videolistRv?.adapter = ConcatAdapter(highlightsAdapter, listAdapter)
            }
            VideoListFragmentType.HIGHLIGHTS -> {
                highlightsAdapter = DivaVideoListAdapter(modulesProvider, VideoListFragmentType.HIGHLIGHTS, null, true, false)
                binding?.videolistRv?.adapter = highlightsAdapter
            }
            else -> {
                binding?.videolistRv?.adapter = listAdapter
            }
        }
        // Clicks on highlights are tracked only for an interactive EOP click. The request passes
        // whether this is EOP and the inverse of isInteractive.
        highlightsAdapter?.onItemSelected = object : DivaVideoListAdapter.ItemListener { override fun onClickListener(item: VideolistAdapterItem, isInteractive: Boolean) {
            val highlightsList = item.highlightsList
            if (highlightsList != null) {
                if (fragmentType == VideoListFragmentType.EOP && isInteractive)
                    modulesProvider.analyticsDispatcher.trackEOPHighlightsItemClick()
                modulesProvider.highlightsModule.requestHighlights(highlightsList, fragmentType == VideoListFragmentType.EOP, !isInteractive)
            }
        } }
    }

    override fun onDestroy() {
        // Subscriptions are released before polling stops, so no callback can restart polling
        // during teardown.
        dispose()
        if(fragmentType == VideoListFragmentType.MULTISTREAM)
            modulesProvider.multistreamService.stopPolling()
        else{
            videoListService?.pollingStop()
        }
        listAdapter?.onItemSelected = null

        binding?.videolistRv?.adapter = null
        listAdapter = null
        // Dropping the service ends this fragment's hold on it. A later newInstance creates a new
        // one.
        videoListService = null

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions are released with the view and adapters are rebuilt for the next view.
        // Once binding is null, loadData returns at its guard.
        dispose()
        listAdapter = null
        highlightsAdapter = null
        binding = null
    }


    /**
     * Holds every subscription added through addDisposable. Collectors in lifecycleScope are not
     * kept here, because they end with the view lifecycle.
     */
    var disposables = mutableListOf<Disposable>()
    /**
     * Disposes each subscription and then empties the list, so a second call, as in onDestroyView
     * and then onDestroy, finds nothing left.
     */
    fun dispose() {
        disposables.forEach { it.dispose() }
        disposables.clear()
    }

    /**
     * Null is skipped, which happens when videoListService is missing and the let block yields
     * null.
     */
    fun addDisposable(disposable: Disposable?) {
        disposable?.let {
            disposables.add(it)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            type: VideoListFragmentType, modulesProvider: DivaModulesProvider, videoList: VideoListClean?,
            highlightColor: Int,
            index: Int
        ): DivaVideoListFragment {
            val fragment = DivaVideoListFragment(modulesProvider)
            videoList?.let {
                val collectionService =
                    VideoListService(modulesProvider.stringResolverService, it)
                fragment.videoListService = collectionService
            }
            fragment.highlightColor = highlightColor
            fragment.index = index
            fragment.fragmentType = type
            return fragment
        }
    }

    override fun display(display: Boolean) {

    }
}
