/*
 * Binds a hero page entry whose full-width ViewPager2 carousel pages through the entry's items,
 * with a horizontal thumbnail grid beneath it on tablets. registerViewItems sizes the pager,
 * builds the thumbnail config, then configures the pager and the grid. bindPageEntry attaches the
 * thumbnail adapter once, registers the page callback and sets the carousel adapter. On tablets,
 * where swiping is off, a thumbnail click sets the pager's page. The page callback then scrolls
 * the grid, updates the view model's selection and pushes the position through a relay shared with
 * the thumbnail adapter, and unbind drops the click listener and page callback.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.H5ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.hero.adapter.H5ThumbnailAdapter
import axis.android.sdk.app.templates.pageentry.hero.view.AppHeroCarouselViewFactory
import axis.android.sdk.app.templates.pageentry.hero.viewmodel.H5ViewModel
import axis.android.sdk.client.app.ui.image.AppImageType
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselViewsAdapter
import axis.android.sdk.client.ui.widget.CustomViewPager
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide

import com.jakewharton.rxrelay2.PublishRelay

class H5ViewHolder(view: View, fragment: Fragment, h5ViewModel: H5ViewModel) :
    BasePageEntryViewHolder<H5ViewModel>(view, fragment, h5ViewModel) {

    private lateinit var heroViewPager: CustomViewPager
    /**
     * Carries the selected hero position to H5ThumbnailAdapter, which is given this relay in
     * bindListAdapter; only onHeroPageSelected feeds it.
     */
    private val updateSelectedHeroItem: PublishRelay<Int> = PublishRelay.create()
    /**
     * Built during construction, after the base class has set entryVm and pageFragment, which
     * viewPagerAdapter reads.
     */
    private var heroCarouselAdapter: HeroCarouselViewsAdapter = viewPagerAdapter()

    private val binding: H5ViewHolderBinding
        get() = viewBinding as H5ViewHolderBinding

    override fun createViewBinding(layoutInflater: LayoutInflater): H5ViewHolderBinding =
        H5ViewHolderBinding.inflate(layoutInflater)

    override fun registerViewItems() {
        super.registerViewItems()
        // Must run first, because it assigns the lateinit heroViewPager and sets
        // entryVm.thumbnailConfigHelper, which setupViewPager and bindListAdapter depend on.
        updateViewPagerContainerSize()
        setupViewPager()
        setupThumbnailList()
    }

    override fun bindPageEntry() {
        bindListAdapter()
        setViewPagerListener()

        heroViewPager.adapter = heroCarouselAdapter
    }

    override fun unbind() {
        entryVm.removeClickListener()
        heroViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    }

    private fun setViewPagerListener() {
        // Registered on each bind, as unbind removes it; removed first so a rebind keeps one.
        heroViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        heroViewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    private val pageChangeCallback: ViewPager2.OnPageChangeCallback =
        object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                onHeroPageSelected(position)
            }
        }

    private fun onHeroPageSelected(position: Int) {
        // Phones show no thumbnail grid, so they skip all selection syncing.
        if (isTablet()) {
            updateScrollPosition(position)
            entryVm.setCurrentSelectedState(position)
            entryVm.resetPreviousSelectedState()
            entryVm.oldSelectedPosition = position
            updateSelectedHeroItem.accept(position)
        }
    }

    private fun updateViewPagerContainerSize() {
        heroViewPager = binding.heroViewPager
        setupThumbnailConfigHelper()
        val screenWidth = UiUtils.getScreenWidth(itemView.context)
        // The height follows the image type's aspect ratio at full screen width, so the pager
        // keeps the artwork's shape.
        val aspectHeight = PageUiUtils.getAspectHeight(entryVm.getImageType(), screenWidth)
        heroViewPager.layoutParams = RelativeLayout.LayoutParams(
            screenWidth,
            aspectHeight
        )
    }

    private fun setupViewPager() {
        // Only phones can swipe; on tablets the page changes through thumbnail clicks or auto
        // scroll.
        heroViewPager.setSwipeEnabled(!isTablet())
        heroViewPager.isFocusable = true
        heroViewPager.currentItem = 0
        setupCustomProperties()
    }

    private fun setupCustomProperties() {
        val autoScrollTimeMillis = entryVm.autoScrollTimeMillis
        // A zero or negative time leaves auto scroll off.
        if (autoScrollTimeMillis > 0) {
            heroViewPager.startAutoScroll(autoScrollTimeMillis)
        }
    }

    private fun setupThumbnailList() {
        // The grid is hidden when there is a single item or on phones, but it is still configured
        // below.
        if (entryVm.getActualListSize() == 1 || !isTablet()) {
            binding.h5ThumbnailRv.hide()
        }
        binding.h5ThumbnailRv.setHasFixedSize(true)
        binding.h5ThumbnailRv.isNestedScrollingEnabled = false
        binding.h5ThumbnailRv.itemAnimator = null
        // With a horizontal GridLayoutManager, the span count gridItems sets the number of rows.
        val manager = GridLayoutManager(itemView.context, entryVm.gridItems, GridLayoutManager.HORIZONTAL, false)
        manager.initialPrefetchItemCount = 6
        binding.h5ThumbnailRv.layoutManager = manager
    }

    private fun onThumbnailClick(position: Int) {
        UiUtils.smoothScroll(itemView.context, binding.h5ThumbnailRv, position)
        // Pausing stops auto scroll from moving off the page the user picked; setting currentItem
        // then fires onHeroPageSelected when the page changes.
        heroViewPager.pauseAutoScroll()
        heroViewPager.currentItem = position
        entryVm.triggerFocusEvent(position)
    }

    private fun updateScrollPosition(position: Int) {
        try {
            // At the end of the list, as reported by entryVm, the grid jumps back to its first
            // thumbnail instead of smooth scrolling.
            if (!entryVm.isEndOfList(position)) {
                UiUtils.smoothScroll(itemView.context, binding.h5ThumbnailRv, position)
            } else {
                binding.h5ThumbnailRv.scrollToPosition(0)
            }
        } catch (e: Exception) {
            // Scroll failures are logged rather than thrown.
            AxisLogger.instance().e(e.message)
        }
    }

    private fun bindListAdapter() {
        // The adapter is set once per holder, so rebinding neither rebuilds it nor adds the click
        // listener again.
        if (binding.h5ThumbnailRv.adapter != null) {
            return
        }
        entryVm.setThumbnailClickListener { _, integer ->
            if (integer != null) {
                onThumbnailClick(integer)
            }
        }
        // thumbnailConfigHelper comes from setupThumbnailConfigHelper in registerViewItems, which
        // must run before this.
        val adapter = H5ThumbnailAdapter(
            itemView.context, entryVm.thumbnailConfigHelper!!, entryVm.thumbnailUiModels, updateSelectedHeroItem
        )
        adapter.setHasStableIds(true)
        binding.h5ThumbnailRv.adapter = adapter
    }

    private fun setupThumbnailConfigHelper() {
        entryVm.thumbnailConfigHelper = ListItemConfigHelper(
            R.layout.h5_list_item,
            AppImageType.fromString("wallpaper"),
            UiUtils.getIntegerRes(itemView.context, R.integer.column_count_h5)
        )
            // The item width is derived from the grid offset margins, the grid column count
            // resource and entryVm.itemColumns.
            entryVm.setCalculatedItemWidth(PageUiUtils.getCalculatedItemWidth(
            itemView.context,
            R.dimen.margin_grid_offset,
            R.integer.num_of_grid_columns,
            R.dimen.margin_grid_offset,
            entryVm.itemColumns
        ))
    }

    private fun viewPagerAdapter(): HeroCarouselViewsAdapter {
        val listItemManager = entryVm.createListManager(pageFragment.lifecycle)
        // Caps the carousel at the config's maximum item count.
        listItemManager.listItemConfigHelper.isLimitMaxItems = true
        return HeroCarouselViewsAdapter(
            listItemManager, false, PageEntryTemplate.fromString(entryVm.template), AppHeroCarouselViewFactory()
        )
    }
}
