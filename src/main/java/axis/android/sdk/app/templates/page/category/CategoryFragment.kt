/*
 * Shows a category page as one vertical list of page entries, with an embedded player layered over
 * it. setupLayout binds the layout, hands the toolbar, app bar, progress bar, logo and offline
 * view to the base fragment, and wires the offline retry and downloads buttons. bindPage hides the
 * progress bar and attaches the shared entry adapter. It also registers a scroll listener that
 * moves the player by the list's scroll offset, so the player scrolls as if it were part of the
 * list. The binding must exist before most members are used; provideRecyclerView alone checks for
 * it.
 */
package axis.android.sdk.app.templates.page.category

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentCategoryBinding
import axis.android.sdk.app.player.EmbeddedPlaybackFragment
import axis.android.sdk.client.extension.goToDownloads
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.uicomponents.LinearLayoutManagerAccurateOffset
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide

import javax.inject.Inject

/**
 * General category page implementation.
 *
 * Allows to display items in a certain category.
 */
open class CategoryFragment : EmbeddedPlaybackFragment() {

    protected lateinit var binding: FragmentCategoryBinding

    @Inject
    protected lateinit var itemDataHelper: ItemDataHelper

    override fun getLayoutId() = R.layout.fragment_category

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        super.populate()
    }

    override fun onResume() {
        super.onResume()
        UiUtils.setStatusBarTransparent(requireActivity())
    }

    override fun setupLayout() {
        // Throws if rootView is null, so this needs the inflated view; every later binding access
        // depends on this assignment.
        binding = FragmentCategoryBinding.bind(rootView!!)
        pageToolBar = binding.toolbar
        appBar = binding.appbarLayout
        pageProgressBar = binding.contentCategory.pbPageLoad
        toolbarLogoImage = binding.ivAxisLogo
        offlineView = binding.contentCategory.viewOffline.root

        // updatePlayerViewPosition reads the list's scroll offset through this layout manager.
        binding.contentCategory.rvList.layoutManager = LinearLayoutManagerAccurateOffset(requireContext())

        binding.contentCategory.viewOffline.btnTryAgain.setOnClickListener {
            // Retry reloads the whole page through the view model rather than only the failed
            // part.
            pageViewModel.loadPage()
        }

        binding.contentCategory.viewOffline.goToDownloads.setOnClickListener { onGoToDownloads() }
    }

    override fun bindPage() {
        val contentBinding = binding.contentCategory
        contentBinding.pbPageLoad.hide()
        updateGradientForHeroBanners()
        contentBinding.rvList.adapter = pageEntryAdapter
        contentBinding.rvList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updatePlayerViewPosition()
            }
        })
    }

    private fun onGoToDownloads() {
        pageViewModel.contentActions.pageNavigator.goToDownloads()
    }

    /**
     * Returns null until setupLayout has bound the layout, so callers must handle a missing list.
     */
    override fun provideRecyclerView(): RecyclerView? =
        if (::binding.isInitialized) binding.contentCategory.rvList else null

    override val playerBinding get() = binding.contentCategory.embeddedPlayer

    override fun isMutedByDefault() = true

    private fun updatePlayerViewPosition() {
        // The scroll offset is in pixels from the list's top. For example, 300 scrolled pixels
        // give translationY -300, which moves the player up with its row.
        val y = binding.contentCategory.rvList.computeVerticalScrollOffset()
        binding.contentCategory.embeddedPlayer.root.translationY = (-y).toFloat()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Only on restore: the list can come back at a nonzero offset, so the player is re-aligned
        // with it.
        if (savedInstanceState != null) {
            updatePlayerViewPosition()
        }
    }

    fun scrollToTop() {
        binding.contentCategory.rvList.scrollToPosition(0)
    }

    private fun updateGradientForHeroBanners() {
        // Only the first entry decides. With no entries the template string is null. H_10, H_11
        // and CH_1 hide the gradient; other templates leave it as it is, and nothing here shows it
        // again.
        val firstEntryTemplate = PageEntryTemplate.fromString(pageViewModel.entries.firstOrNull()?.template)
        when (firstEntryTemplate) {
            PageEntryTemplate.H_10,
            PageEntryTemplate.H_11,
            PageEntryTemplate.CH_1 -> {
                binding.contentCategory.gradientView.hide()
            }
            else -> {}
        }
    }
}
