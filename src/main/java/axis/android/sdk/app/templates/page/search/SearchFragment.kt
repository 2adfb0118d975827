/*
 * Runs a search page: it inflates the view binding once per view, wires up the search field, the
 * voice-search button and the offline and recent-search panels, and hands the field's text-change
 * stream to a SearchViewModel. The view model's LiveData outputs then drive which panel is
 * visible: results, no results, recent searches, offline, or progress. providePageViewModel must
 * run before onResume, because bindDataStreams and onResume use the searchViewModel it assigns.
 * The streamsBound flag makes sure the observers are attached once per view, and onDestroyView
 * clears it so the next view binds again.
 */
package axis.android.sdk.app.templates.page.search

import android.app.Activity
import android.app.SearchManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentSearchBinding
import axis.android.sdk.app.templates.page.AppPageToolbarExtensions
import axis.android.sdk.client.legacysearch.SearchViewModel
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.page.State
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import com.jakewharton.rxbinding3.appcompat.queryTextChangeEvents
import javax.inject.Inject
import javax.inject.Provider

class SearchFragment : PageFragment() {
    @Inject
    lateinit var factory: Provider<SearchViewModel>

    private var _binding: FragmentSearchBinding? = null
    /**
     * Throws if read outside the span from onCreateView to onDestroyView, because _binding is null
     * there.
     */
    val binding get() = _binding!!
    private lateinit var searchViewModel: SearchViewModel
    /**
     * Set by bindDataStreams and cleared in onDestroyView, so each new view lifecycle subscribes
     * exactly once.
     */
    private var streamsBound = false

    override var pageToolBar: Toolbar? = null
        set(value) {
            super.pageToolBar = value
            field = value
        }

    private val searchAutocomplete: SearchView.SearchAutoComplete
        get() = binding.svMain.findViewById(R.id.search_src_text)

    override fun getLayoutId(): Int
        = R.layout.fragment_search

    /**
     * ViewModelProvider caches the instance for this fragment, so the factory only runs on the
     * first call and later calls, as in onViewCreated, return the same SearchViewModel.
     */
    override fun providePageViewModel(): SearchViewModel {
        // The view model instance comes from the injected provider
        searchViewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = factory.get() as T
        }).get(SearchViewModel::class.java)
        return searchViewModel
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates only when no binding is held; onDestroyView nulls it, so a recreated view gets
        // a fresh binding.
        if (_binding == null) {
            _binding = FragmentSearchBinding.inflate(inflater, container, false)
            rootView = binding.root
            pageToolBar = binding.toolbar
            offlineView = binding.contentSearchLayout.offlinePageLayout.root
            // Has to come after the binding and base-class views are assigned, because setupLayout
            // reads the binding.
            setupLayout()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        pageToolBar?.let {
            // Built before super.onViewCreated, so the toolbar extensions exist when the base
            // class continues its setup.
            pageToolbarExtensions = AppPageToolbarExtensions(
                requireContext().applicationContext,
                it,
                providePageViewModel()
            )
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Does nothing if streams are already bound for this view, so resuming again adds no
        // duplicate observers.
        bindDataStreams()
        binding.svMain.clearFocus()
        searchViewModel.onResume()
    }

    override fun onDestroyView() {
        // rootView is cleared before the base teardown; the binding and flag are cleared after it.
        rootView = null
        super.onDestroyView()
        _binding = null
        // The observers were tied to the old viewLifecycleOwner, so the next view must register
        // them again.
        streamsBound = false
    }

    override fun bindPage() {
        binding.contentSearchLayout.rvSearchResults.adapter = pageEntryAdapter
        // Binds the streams only if onResume or an earlier call has not already done so.
        resetSearch()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Drops every item put in the menu, including any the base class added.
        menu.clear()
    }

    override fun onBackNavigation() {
        requireActivity().onBackPressed()
    }

    override fun setupLayout() {
        binding.contentSearchLayout.rvSearchResults.apply {
            layoutManager = LinearLayoutManager(context)
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            this.hide()
        }
        setupSearchView()
        setupListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful result for the voice request code with non-null data fills the field;
        // super still receives every result.
        if (requestCode == REQUEST_CODE_VOICE_RECOGNITION && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                handleVoiceSearchResult(data)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        binding.svMain.clearFocus()
    }

    private fun populateSearchField(searchQuery: String) {
        // Submits the query as well as setting it, the same as the user pressing search.
        binding.svMain.setQuery(searchQuery, true)
    }

    private fun requestVoiceSearch() {
        // If no activity resolves the intent, startActivityForResult throws and a toast is shown
        // in its place.
        val voiceSearchRequestIntent = searchViewModel.getVoiceSearchRequestIntent()
        try {
            startActivityForResult(
                voiceSearchRequestIntent,
                REQUEST_CODE_VOICE_RECOGNITION
            )
        } catch (anfe: ActivityNotFoundException) {
            // No activity can handle voice recognition
            ToastUtils.showLongToast(requireContext(), R.string.txt_no_voice_search)
        }
    }

    private fun onTryAgain() {
        // With no cached page, the whole page is reloaded; in any other state only the search
        // streams are bound, if this view has none yet.
        if (pageViewModel.state == State.OFFLINE_NO_CACHE)
            pageViewModel.loadPage()
        else
            resetSearch()
    }

    /**
     * Once the streams are bound this is a no-op, so try again outside OFFLINE_NO_CACHE changes
     * nothing on a view that is already bound.
     */
    private fun resetSearch() {
        bindDataStreams()
    }

    private fun setupSearchView() {
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.svMain.apply {
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            // Keeps the field expanded instead of collapsing it to an icon.
            isIconified = false
        }

        searchAutocomplete.apply {
            textAlignment = View.TEXT_ALIGNMENT_VIEW_START
            // The start, top and bottom padding stay as they are; only the end padding is replaced
            // by the dimension resource.
            val startPaddingRight = paddingStart
            val topPadding = paddingTop
            val endPaddingRight = UiUtils.getPixelDimensionRes(
                requireContext(),
                R.dimen.search_view_text_end_padding
            )
            val bottomPadding = paddingBottom
            setPaddingRelative(startPaddingRight, topPadding, endPaddingRight, bottomPadding)
        }
        val searchEditFrame =
            binding.svMain.findViewById<LinearLayout>(R.id.search_edit_frame)
        val layoutParams = searchEditFrame.layoutParams as ViewGroup.LayoutParams
        // Only margin-capable params can drop the start margin; reassigning the params makes the
        // frame lay out again.
        if (layoutParams is ViewGroup.MarginLayoutParams) {
            layoutParams.marginStart = 0
            searchEditFrame.layoutParams = layoutParams
        }
        searchEditFrame.layoutParams = layoutParams
    }

    private fun setupListeners() {
        binding.contentSearchLayout.offlinePageLayout.btnTryAgain.setOnClickListener { onTryAgain() }
        binding.contentSearchLayout.offlinePageLayout.goToDownloads.setOnClickListener { searchViewModel.goToDownloads() }

        binding.contentSearchLayout.recentSearchLayoutApp.tvClearHistory.setOnClickListener { searchViewModel.onClearRecentClicked() }

        // Returning false lets the SearchView go on with its own close handling after the results
        // and offline panels are hidden.
        binding.svMain.setOnCloseListener {
            hideResultsLayout()
            binding.contentSearchLayout.offlinePageLayout.root.hide()
            false
        }

        binding.ibVoiceSearch.setOnClickListener {
            requestVoiceSearch()
        }
    }

    private fun bindDataStreams() {
        // Bound once per view; resume, page binding and try again all come here.
        if (streamsBound) return
        streamsBound = true
        // Subscribe to the search field text stream
        searchViewModel.updateSearch(binding.svMain.queryTextChangeEvents())

        // Every observer is bound to viewLifecycleOwner, so it stops when the view is destroyed.
        searchViewModel.searchResultsAvailable.observe(viewLifecycleOwner) {
            onSearchResultAvailable(
                it
            )
        }
        searchViewModel.isSearchQueryValid.observe(viewLifecycleOwner) {
            if (!it) {
                hideResultsLayout()
                binding.contentSearchLayout.noSearchResultsLayout.root.hide()
            }
        }

        // Going offline or back online hides both the results and the recent-search panels either
        // way; only the offline panel's visibility follows the value.
        searchViewModel.isOffline.observe(viewLifecycleOwner) {
            binding.contentSearchLayout.offlinePageLayout.root.visibility =
                if (it) View.VISIBLE else View.GONE
            hideResultsLayout()
            hideRecentSearchLayout()
        }

        searchViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.searchProgress.visibility = if (it) View.VISIBLE else View.GONE
        }

        searchViewModel.recoveredLatestSearch.observe(viewLifecycleOwner) {
            it?.let { populateSearchField(it) }
        }

        searchViewModel.recentSearchResultsAvailable.observe(viewLifecycleOwner) {
            // A null or empty list hides the recent-search panel, so no empty container is shown.
            if (it.isNullOrEmpty()) {
                hideRecentSearchLayout()
            } else {
                showRecentSearchLayout()
                populateRecentSearchResults(it)
            }
        }

        searchViewModel.searchRequestError.observe(viewLifecycleOwner) {
            AxisLogger.instance().e(it)
            // A null error message becomes an empty toast.
            ToastUtils.showLongToast(requireContext(), it.orEmpty())
            hideResultsLayout()
        }
    }

    /**
     * true shows the results list and hides the no-results layout; false does the opposite. Both
     * cases hide the offline and recent panels first.
     */
    private fun onSearchResultAvailable(it: Boolean) {
        binding.contentSearchLayout.offlinePageLayout.root.hide()
        hideRecentSearchLayout()
        if (it) {
            // Puts the adapter back on the list before it is shown.
            binding.contentSearchLayout.rvSearchResults.adapter = pageEntryAdapter
            showResultsLayout()
            binding.contentSearchLayout.noSearchResultsLayout.searchNoResultsLayout.hide()
            installPageEventEntryTrackerOn(binding.contentSearchLayout.rvSearchResults)
            // The !! throws if no tracker is set after installPageEventEntryTrackerOn.
            pageEntryViewEventTracker!!.sendPageEntryViewedEventOnTimeout()
        } else {
            binding.contentSearchLayout.noSearchResultsLayout.searchNoResultsLayout.show()
            hideResultsLayout()
        }
    }

    private fun handleVoiceSearchResult(data: Intent) {
        // Unlike populateSearchField, this fills the field without submitting the query.
        binding.svMain.setQuery(searchViewModel.getVoiceSearchResult(data), false)
    }

    private fun showResultsLayout() {
        binding.contentSearchLayout.rvSearchResults.show()
    }

    private fun hideResultsLayout() {
        binding.contentSearchLayout.rvSearchResults.hide()
    }

    private fun showRecentSearchLayout() {
        binding.contentSearchLayout.recentSearchLayoutApp.root.show()
    }

    private fun hideRecentSearchLayout() {
        binding.contentSearchLayout.recentSearchLayoutApp.root.hide()
    }

    private fun populateRecentSearchResults(recentSearches: List<String>) {
        binding.contentSearchLayout.recentSearchLayoutApp.apply {
            // Clears old entries first, so each new list replaces the shown items instead of
            // adding to them. For example, two emissions of three items leave three rows, not six.
            recentSearchItemsContainer.removeAllViews()
            recentSearches.forEach {
                recentSearchItemsContainer.addView(createRecentSearchItem(it))
            }
        }
    }

    private fun createRecentSearchItem(searchText: String): View {
        // Inflated with no parent; addView in populateRecentSearchResults attaches it afterwards.
        val recentItemView = View.inflate(requireContext(), R.layout.layout_recent_search_item, null)
        recentItemView.findViewById<TextView>(R.id.recent_search_text_view).apply {
            text = searchText
            setOnClickListener {
                // Tapping a recent entry submits it as a new query.
                populateSearchField(searchText)
            }
        }
        return recentItemView
    }

    companion object {
        /**
         * Matched against the request code in onActivityResult to pick out voice recognition
         * results.
         */
        const val REQUEST_CODE_VOICE_RECOGNITION = 3
    }
}
