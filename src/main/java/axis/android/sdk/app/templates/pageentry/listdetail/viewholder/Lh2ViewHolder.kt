/*
 * Lh2ViewHolder is a list header row that reuses all of LhViewHolder's population and then
 * re-styles the result. After the base fills the views, it centers the title, tag line and
 * synopsis text and the branded title image. When a channel logo is shown but no header hero image
 * is, it also pins the visible title view to the top of the title container with the
 * lh2_top_margin dimension.
 */
package axis.android.sdk.app.templates.pageentry.listdetail.viewholder

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.templates.pageentry.listdetail.viewmodel.ListHeaderViewModel
import axis.android.sdk.uicomponents.UiUtils

class Lh2ViewHolder
constructor(
    view: View?,
    fragment: Fragment,
    listHeaderViewModel: ListHeaderViewModel,
    rowResourceId: Int
) : LhViewHolder(view, fragment, listHeaderViewModel, rowResourceId) {

    override fun populateListHero() {
        // The base call must run first: it decides which title view is visible and sets the
        // branded title gravity to bottom-start, which centerText then overrides.
        super.populateListHero()
        centerText()
        alignViews()
    }

    private fun centerText() {
        binding.titleContainerLayout.txtLhTitle.textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.txtLhTagLine.textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.txtLhSynopsis.textAlignment = View.TEXT_ALIGNMENT_CENTER
        binding.titleContainerLayout.imgBrandedTitle.gravity = Gravity.CENTER_HORIZONTAL
    }

    private fun alignViews() {
        if (entryVm.isChannelLogoAvailable && !entryVm.isHeaderHeroAvailable) {
            val set = ConstraintSet()
            set.clone(binding.titleContainerLayout.root)
            // Targets whichever title view populateTitle left visible: the branded image when
            // isBrandedTitleAvailable, otherwise the text title.
            val id = if (entryVm.isBrandedTitleAvailable) R.id.img_branded_title else R.id.txt_lh_title
            set.connect(
                id,
                ConstraintSet.TOP,
                ConstraintSet.PARENT_ID,
                ConstraintSet.TOP,
                UiUtils.getPixelDimensionRes(itemView.context, R.dimen.lh2_top_margin)
            )
            // Applying the cloned set keeps every other constraint of the title container and
            // replaces only this top connection.
            set.applyTo(binding.titleContainerLayout.root)
        }
    }
}
