/*
 * Shows a list entry as a swipeable hero carousel in a pager. The constructor adds top padding to
 * entries that are not at the top, and registerViewItems sizes the pager and starts auto-scroll.
 * The first bindPageEntry attaches a HeroCarouselViewsAdapter with infinite scrolling, and later
 * binds leave that adapter in place.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.templates.pageentry.base.viewholder.BaseViewPagerVh
import axis.android.sdk.app.templates.pageentry.hero.view.AppHeroCarouselViewFactory
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.hero.HeroCarouselViewsAdapter
import axis.android.sdk.client.ui.widget.OnUserPageChangeCallback
import axis.android.sdk.client.util.image.ImageType

open class HeroCarouselViewHolder<V : ListEntryViewModel>(
    view: View,
    fragment: Fragment,
    listEntryViewModel: V,
    rowResourceId: Int,
    private val currentPosition: Int
) : BaseViewPagerVh<V>(view, fragment, rowResourceId, listEntryViewModel) {

    init {
        updatePadding()
    }

    override fun registerViewItems() {
        super.registerViewItems()
        setupLayout()
    }

    override fun bindPageEntry() {
        // Binding happens once per holder: an existing adapter, or a missing pager, ends the call.
        if (baseHeroCarouselAdapter != null) return
        val viewPager = viewPager ?: return

        baseHeroCarouselAdapter = HeroCarouselViewsAdapter(
            entryVm.createListManager(pageFragment.lifecycle),
            isInfiniteScrollEnable = true,
            PageEntryTemplate.fromString(entryVm.template),
            carouselViewFactory = AppHeroCarouselViewFactory()
        )

        viewPager.adapter = baseHeroCarouselAdapter
        // The pager starts at the adapter's default position rather than at 0.
        viewPager.currentItem = (baseHeroCarouselAdapter as HeroCarouselViewsAdapter).getDefaultPosition()
    }

    protected fun setupLayout() {
        viewPager = itemView.findViewById(R.id.hero_view_pager)
        // Replaces the layout's id with a generated one, so each carousel's pager has its own id.
        viewPager?.id = View.generateViewId()
        // The pager spans the full width and takes its height from the list item image aspect
        // ratio at the list item width.
        val aspectHeightSize = ImageType
            .getAspectHeight(
                entryVm.listItemImageType!!,
                entryVm.listItemWidth
            )

        viewPager?.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, aspectHeightSize)
        // Only selections made by the user count as an entry interaction.
        viewPager?.registerOnPageChangeCallback(object : OnUserPageChangeCallback() {
            override fun onPageSelectedByUser(position: Int) {
                entryVm.triggerEntryInteractedEvent()
            }
        })
        setupCustomProperties()
    }

    /**
     * Entries below position 0 get the default row padding on top, while the first entry keeps its
     * own.
     */
    private fun updatePadding() {
        if (currentPosition > 0) {
            val largePadding =
                itemView.context.resources.getDimensionPixelSize(R.dimen.padding_default_row_entry)
            itemView.setPadding(
                itemView.paddingLeft,
                largePadding,
                itemView.paddingRight,
                itemView.paddingBottom
            )
        }
    }

    protected fun setupCustomProperties() {
        // Auto-scroll starts only for a positive interval. setupLayout must have found the pager,
        // or the !! throws.
        entryVm.autoScrollTimeMillis.also { autoScrollTimeMillis ->
            if (autoScrollTimeMillis > 0) {
                viewPager!!.startAutoScroll(autoScrollTimeMillis)
            }
        }
    }

    override fun unbind() {
    }
}
