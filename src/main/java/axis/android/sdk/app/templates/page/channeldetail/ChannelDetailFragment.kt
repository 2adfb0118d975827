/*
 * Shows a channel detail page: an embedded player inside a collapsing app bar, with a list of page
 * entries below it in a nested scroll view. The page is driven by an ItemDetailPageVm, created
 * through an injected provider and kept in itemDetailPageVm for bindPage. Views are bound and
 * handed to the base fragment before its onViewCreated runs. The app bar is sized to the player
 * height plus the action bar height, and bindPage sets up the toolbar scrim animation.
 */
package axis.android.sdk.app.templates.page.channeldetail

import android.os.Bundle
import android.util.TypedValue
import android.view.View

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentChannelDetailBinding
import axis.android.sdk.app.player.EmbeddedPlaybackFragment
import axis.android.sdk.app.templates.page.itemdetail.ItemDetailPageVm
import axis.android.sdk.app.templates.page.itemdetail.ToolbarOffsetChangeHelper
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.ui.page.PageViewModel

import javax.inject.Inject
import javax.inject.Provider

class ChannelDetailFragment : EmbeddedPlaybackFragment() {

    private lateinit var binding: FragmentChannelDetailBinding

    @Inject
    lateinit var viewModelFactory: Provider<ItemDetailPageVm>

    private lateinit var itemDetailPageVm: ItemDetailPageVm

    private val toolbarOffsetChangeHelper = ToolbarOffsetChangeHelper()

    override fun getLayoutId() = R.layout.fragment_channel_detail

    /**
     * Bound from the passed view, so the binding exists before the superclass call below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentChannelDetailBinding.bind(view)
        pageProgressBar = binding.pbPageLoad
        offlineView = binding.viewOffline.root
        pageToolBar = binding.toolbar
        super.onViewCreated(view, savedInstanceState)
        // The list sits inside nestedView, which does the scrolling; scrollToTop scrolls that
        // view, not the list.
        binding.rvDetailList.isNestedScrollingEnabled = false

        binding.viewOffline.btnTryAgain.setOnClickListener {
            pageViewModel.loadPage()
        }

        binding.viewOffline.goToDownloads.setOnClickListener {
            pageViewModel.contentActions.pageNavigator.goToDownloads()
        }

        // disable focus on progress bar
        playerControlsBinding.exoProgressPassive.isFocusable = false
    }

    override fun adjustPlayerHeight() {
        super.adjustPlayerHeight()
        with(binding.appbarLayout) {
            val params = layoutParams
            // For example, a 600 px player plus a 56 dp action bar at density 3 (168 px) gives a
            // 768 px app bar.
            params.height = calculatePlayerHeight() + calculateActionBarHeight()
            layoutParams = params
        }
    }

    private fun calculateActionBarHeight(): Int {
        val actionBarSizeTypedValue = TypedValue()
        if (requireContext().theme.resolveAttribute(R.attr.actionBarSize, actionBarSizeTypedValue, true)) {
            return TypedValue.complexToDimensionPixelSize(actionBarSizeTypedValue.data, resources.displayMetrics)
        }
        // If the theme has no actionBarSize, the app bar is only as tall as the player.
        return 0
    }

    /**
     * Also assigns itemDetailPageVm, which bindPage reads, so this must run first.
     */
    override fun providePageViewModel(): PageViewModel {
        itemDetailPageVm =
            ViewModelProvider(this,
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        // Ignores modelClass and always returns a fresh provider instance.
                        // ViewModelProvider calls this only when no model is stored for this
                        // fragment yet.
                        return viewModelFactory.get() as T
                    }
                }
            ).get(ItemDetailPageVm::class.java)
        return itemDetailPageVm
    }

    override fun bindPage() {
        // Attaches the adapter only once a page has loaded. The scrim setup below runs either way.
        if (itemDetailPageVm.page != null) {
            binding.rvDetailList.adapter = pageEntryAdapter
        }

        toolbarOffsetChangeHelper.handleToolbarScrimAnimation(requireContext(), binding.appbarLayout, binding.collapsingToolbar, binding.toolbar)
    }

    /**
     * Returns null until onViewCreated has bound the layout.
     */
    override fun provideRecyclerView(): RecyclerView? =
        if (::binding.isInitialized) binding.rvDetailList else null

    override val playerBinding get() = binding.embeddedPlayer

    fun scrollToTop() {
        binding.nestedView.smoothScrollTo(0, 0)
        // Expands the app bar as well, since scrolling the nested view alone can leave the
        // collapsed player hidden.
        binding.appbarLayout.setExpanded(true)
    }
}
