/*
 * Runs a search page on top of PageFragment. It inflates a view binding and hands its root,
 * toolbar and offline view to the base class. It builds an EnhancedSearchViewModel from an
 * injected Provider in providePageViewModel. Input from the search field's text listener, the
 * recent-search rows and the voice-search launcher goes to the view model. LiveData observers tied
 * to the view lifecycle show or hide the progress, offline, results and recent-search layouts and
 * write recovered or spoken queries back into the field. The binding only exists between
 * onCreateView and onDestroyView, where it is cleared.
 */
package axis.android.sdk.app.templates.page.enhancedsearch

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentEnhancedSearchBinding
import axis.android.sdk.client.enhancedsearch.EnhancedSearchViewModel
import axis.android.sdk.client.enhancedsearch.OnTextChangedListener
import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.page.PageViewModel
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import javax.inject.Inject
import javax.inject.Provider

class EnhancedSearchFragment : PageFragment() {
    /**
     * Holds the binding only while the view exists; it is null before onCreateView and after
     * onDestroyView.
     */
    private var _binding: FragmentEnhancedSearchBinding? = null
    private lateinit var viewModel: EnhancedSearchViewModel

    @Inject
    lateinit var factory: Provider<EnhancedSearchViewModel>

    override fun getLayoutId() = R.layout.fragment_enhanced_search

    /**
     * Throws NullPointerException if used outside the view's lifetime, so every helper below must
     * only run while the view exists.
     */
    private val binding get() = _binding!!

    /**
     * Registered in a property initializer because registerForActivityResult must be called before
     * the fragment is started. The callback passes the raw ActivityResult to the view model, which
     * publishes the spoken query through voiceSearchResultsAvailable.
     */
    private val voiceSearchActivityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            viewModel.handleVoiceSearchResult(result)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEnhancedSearchBinding.inflate(inflater, container, false)

        // The base class works with these fields, so they must be set before the view is returned.
        rootView = binding.root
        pageToolBar = binding.toolbar
        offlineView = binding.contentSearchLayout.offlinePageLayout.root
        return binding.root
    }

    /**
     * The results list is set up and hidden before the observers attach, so only a true
     * searchResultsAvailable makes it visible. The observers and listeners read the lateinit
     * viewModel, so providePageViewModel must have run by now. The base class's onViewCreated is
     * called last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideToolbarNavigationIconIfRootPage()
        setUpResultsLayout()
        hideResultsLayout()
        setObservers()
        setListeners()
        setUpSearchInputField()

        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Calls super first, then clears, so any items the base class adds are removed and the page
     * shows no options menu.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateMenu(menu, menuInflater)
        menu.clear()
    }

    /**
     * ViewModelProvider keeps one instance per fragment store, so factory.get() is only called
     * when no EnhancedSearchViewModel exists yet. The factory ignores modelClass and always
     * returns the injected type.
     */
    override fun providePageViewModel(): PageViewModel {
        viewModel = ViewModelProvider(
            this,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return factory.get() as T
                }
            }
        ).get(EnhancedSearchViewModel::class.java)
        return viewModel
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
        // Puts focus on the search field each time the page comes back to the foreground.
        binding.searchView.requestFocus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the page entry view models before the binding is dropped, so entries are rebuilt
        // for the next view.
        viewModel.clearPageEntryViewModels()
        disposeViewBindings()
    }

    private fun hideToolbarNavigationIconIfRootPage() {
        // If pageRoute is null, the method returns and the toolbar keeps its navigation icon.
        val isRootRoute = pageViewModel.pageRoute?.isRoot ?: return
        if (isRootRoute) {
            pageToolBar?.navigationIcon = null
        }
    }

    private fun setUpResultsLayout() {
        // Setting fixed size tells RecyclerView that adapter changes do not change the list's own
        // size.
        binding.contentSearchLayout.rvSearchResults.isNestedScrollingEnabled = false
        binding.contentSearchLayout.rvSearchResults.setHasFixedSize(true)
        binding.contentSearchLayout.rvSearchResults.layoutManager =
            LinearLayoutManager(context)
    }

    private fun setObservers() {
        viewModel.loadingState.observe(viewLifecycleOwner) {
            binding.searchProgress.show(it)
        }

        viewModel.isOffline.observe(viewLifecycleOwner) { isOffline ->
            if (isOffline) {
                showOfflineLayout()
            } else {
                hideOfflineLayout()
            }
        }

        viewModel.searchResultsAvailable.observe(viewLifecycleOwner) { searchResultsAvailable ->
            if (searchResultsAvailable) {
                // Assigns the base class's pageEntryAdapter each time results become available,
                // then hides the recent-search list so only one of the two lists is shown.
                setAdapterData()
                showResultsLayout()
                hideRecentSearchLayout()
            } else {
                hideResultsLayout()
            }
        }

        viewModel.recoveredLatestSearch.observe(viewLifecycleOwner) { latestSearchQuery ->
            if (latestSearchQuery != null) {
                populateSearchField(latestSearchQuery)
            }
        }

        viewModel.searchInputHint.observe(viewLifecycleOwner) { searchInputHint ->
            setTextInputHint(searchInputHint)
        }

        viewModel.recentSearchResultsAvailable.observe(viewLifecycleOwner) { recentSearchResults ->
            if (recentSearchResults == null || recentSearchResults.isEmpty()) {
                hideRecentSearchLayout()
            } else {
                showRecentSearchLayout()
                populateRecentSearchResults(recentSearchResults)
            }
        }

        viewModel.voiceSearchResultsAvailable.observe(viewLifecycleOwner) { voiceSearchQuery ->
            if (voiceSearchQuery != null) {
                populateSearchField(voiceSearchQuery)
            }
        }

        viewModel.pageLiveData.observe(viewLifecycleOwner) { page ->
            if (page != null) {
                // The page is only initialised once the page LiveData holds a non-null value,
                // using a context that must still be attached.
                viewModel.initPage(requireContext(), page)
            }
        }
    }

    private fun setAdapterData() {
        binding.contentSearchLayout.rvSearchResults.adapter = pageEntryAdapter
    }

    private fun populateSearchField(searchQuery: String) {
        binding.searchView.setQuery(searchQuery, false)
    }

    private fun setListeners() {
        binding.contentSearchLayout.offlinePageLayout.btnTryAgain.setOnClickListener {
            viewModel.onTryAgainClicked()
        }

        binding.contentSearchLayout.offlinePageLayout.goToDownloads.setOnClickListener {
            viewModel.goToDownloadsClicked()
        }

        binding.contentSearchLayout.tvClearHistory.setOnClickListener {
            viewModel.onClearRecentClicked()
        }
        binding.imageButtonVoiceSearch.setOnClickListener {
            onVoiceSearchClicked()
        }

        binding.searchView.setOnQueryTextListener(object : OnTextChangedListener {
            override fun onQueryTextChange(s: String): Boolean {
                // Every text change is forwarded, including text written by populateSearchField
                // from voice, recent or recovered queries.
                viewModel.onSearchQueryUpdated(s)
                return false
            }
        })
    }

    private fun disposeViewBindings() {
        // Also nulls the root view held by the base class, so no stale view reference outlives
        // onDestroyView.
        rootView = null
        _binding = null
    }

    private fun showResultsLayout() {
        binding.contentSearchLayout.rvSearchResults.show()
    }

    private fun hideResultsLayout() {
        binding.contentSearchLayout.rvSearchResults.hide()
    }

    private fun showOfflineLayout() {
        binding.contentSearchLayout.offlinePageLayout.root.show()
    }

    private fun hideOfflineLayout() {
        binding.contentSearchLayout.offlinePageLayout.root.hide()
    }

    private fun setTextInputHint(searchInputHint: String) {
        binding.searchView.queryHint = searchInputHint
    }

    private fun showRecentSearchLayout() {
        binding.contentSearchLayout.suggestionsLayout.show()
    }

    private fun hideRecentSearchLayout() {
        binding.contentSearchLayout.suggestionsLayout.hide()
    }

    private fun populateRecentSearchResults(recentSearches: List<String>) {
        // Removes the old rows before adding new ones, so each emission rebuilds the list instead
        // of appending duplicates.
        binding.contentSearchLayout.recentSearchContainer.removeAllViews()
        recentSearches.forEach { searchText ->
            binding.contentSearchLayout.recentSearchContainer.addView(
                createRecentSearchItem(searchText)
            )
        }
    }

    private fun createRecentSearchItem(searchText: String): View {
        // Inflated with a null parent; the caller adds the row to recentSearchContainer. Tapping a
        // row copies its text into the search field.
        return View.inflate(
            requireContext(),
            R.layout.layout_recent_search_item, null
        ).apply {
            val textView = this.findViewById<AppCompatTextView>(R.id.recent_search_text_view)
            with(textView) {
                text = searchText
                setOnClickListener {
                    populateSearchField(searchText)
                }
            }
        }
    }

    private fun onVoiceSearchClicked() {
        try {
            // launch throws ActivityNotFoundException when no speech-recognition activity is
            // available; this case shows a long toast instead of crashing.
            voiceSearchActivityResultLauncher.launch(getVoiceSearchRequestIntent())
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showLongToast(requireContext(), R.string.txt_no_voice_search)
        }
    }

    private fun getVoiceSearchRequestIntent(): Intent {
        // Asks for free-form speech recognition and shows the ARG_VOICE_RECOGNISER text as the
        // on-screen prompt.
        return Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        ).putExtra(RecognizerIntent.EXTRA_PROMPT, ARG_VOICE_RECOGNISER)
    }

    private fun setUpSearchInputField() {
        // Sets the search field's text direction to RTL or LTR depending on what UiUtils.isRtl
        // reports for the current context.
        binding.searchView.textDirection =
            if (UiUtils.isRtl(requireContext())) View.TEXT_DIRECTION_RTL else View.TEXT_DIRECTION_LTR
    }

    companion object {

        private const val ARG_VOICE_RECOGNISER = "Voice Search"
    }
}
