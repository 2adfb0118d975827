/*
 * Sets up the inherited view pager so that neighbouring pages peek in from both sides, but only
 * when the view model reports more than one item. The pager height is derived from the item width
 * and the image type's aspect ratio.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.MarginPageTransformer
import axis.android.sdk.app.templates.pageentry.hero.viewmodel.HeroPeekingViewModel
import axis.android.sdk.client.util.image.ImageType

class HeroPeekingViewHolder(
    view: View, fragment: Fragment, heroPeekingViewModel: HeroPeekingViewModel,
    rowResourceId: Int, position: Int
) : HeroCarouselViewHolder<HeroPeekingViewModel>(
    view, fragment, heroPeekingViewModel,
    rowResourceId, position
) {

    init {
        // Runs during construction, so the peeking layout is applied once per holder and is not
        // redone on later binds.
        updateViewPager();
    }

    private fun updateViewPager() {
        if (entryVm.getActualListSize() > 1) {
            viewPager?.clipToPadding = false
            val itemWidth: Int = entryVm.updateItemWidth()
            val imageType: ImageType = entryVm.listItemImageType!!
            val pagerHeight = ImageType.getAspectHeight(imageType, itemWidth)
            viewPager?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pagerHeight)

            val padding: Int = entryVm.getPadding()
            // Padding goes on the pager's first child rather than on the pager itself. With
            // clipToPadding off, the previous and next pages stay visible in the side strips.
            viewPager?.getChildAt(0)?.setPadding(padding, 0, padding, 0)
            // Keeps one page laid out on each side of the current page so the peeking neighbours
            // are drawn.
            viewPager?.offscreenPageLimit = 1
            viewPager?.setPageTransformer(MarginPageTransformer(entryVm.getPageMargin()))
        }

    }

}
