/*
 * Renders a list header row from a ListHeaderViewModel (entryVm): hero image, channel logo badge,
 * title as branded image or text, tag line and collapsible description. registerViewItems inflates
 * the binding into itemView and adjusts constraints once. bindPageEntry then loads the hero image
 * and calls populateListHero, which subclasses override to restyle. Since binding is lateinit,
 * registerViewItems must run before any bind call. Each image load asserts entryVm.images non-null
 * whenever its availability flag is set.
 */
package axis.android.sdk.app.templates.pageentry.listdetail.viewholder

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.LhViewHolderBinding
import axis.android.sdk.app.templates.pageentry.listdetail.viewmodel.ListHeaderViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

/**
 * Open so subclasses can extend populateListHero. A null view throws NullPointerException at
 * construction, because it is asserted non-null when passed to the base class.
 */
open class LhViewHolder
constructor(
        view: View?,
        fragment: Fragment,
        listHeaderViewModel: ListHeaderViewModel,
        rowResourceId: Int
) : BasePageEntryViewHolder<ListHeaderViewModel>(
        view!!,
        fragment,
        rowResourceId,
        listHeaderViewModel) {

    companion object {
        /**
         * Line limit for the synopsis; longer text shows a gradient and becomes tap-to-expand.
         */
        private const val MAX_LINES_DESCRIPTION = 3
    }

    // Assigned only in registerViewItems; any read before that throws
    // UninitializedPropertyAccessException.
    lateinit var binding: LhViewHolderBinding

    override fun registerViewItems() {
        super.registerViewItems()
        // Inflated without a parent and then added by hand, which requires itemView to be a
        // ViewGroup or the cast throws ClassCastException.
        binding = LhViewHolderBinding.inflate(LayoutInflater.from(itemView.context))
        (itemView as ViewGroup).addView(binding.root)
        // Runs after inflation because it clones the title container's constraints from the new
        // binding.
        setupLayout()
    }

    override fun bindPageEntry() {
        populateHeroImage()
        populateListHero()
    }

    override fun unbind() {

    }

    open fun populateListHero() {
        populateChannelLogo()
        populateTitle()
        populateTagLine()
        populateDescription()
    }

    private fun populateHeroImage() {
        if (entryVm.isHeaderHeroAvailable) {
            binding.titleContainerLayout.titleContainerShadow.show()
            binding.titleContainerLayout.ivHeroDetail.show()
            // The hero is loaded at full screen width. A null images list throws here if the hero
            // is flagged available.
            binding.titleContainerLayout.ivHeroDetail.loadImage(entryVm.images!!,
                    entryVm.heroImageType,
                    UiUtils.getScreenWidth(itemView.context))
        } else {
            binding.titleContainerLayout.titleContainerShadow.hide()
            binding.titleContainerLayout.ivHeroDetail.hide()
        }
    }

    private fun populateTitle() {
        // A branded title image replaces the text title, so only one of the two is ever visible.
        if (entryVm.isBrandedTitleAvailable) {
            populateBrandedTitle()
            binding.titleContainerLayout.txtLhTitle.hide()
        } else {
            binding.titleContainerLayout.txtLhTitle.setTextWithVisibility(entryVm.getTitle())
        }
    }

    private fun populateTagLine() {
        binding.txtLhTagLine.setTextWithVisibility(entryVm.getTagLine())
    }

    private fun populateDescription() {
        binding.txtLhSynopsis.setTextWithVisibility(entryVm.getDescription())
        // The callback reports whether the synopsis exceeds 3 lines. On truncation, a tap hides
        // the gradient and lifts the limit to Integer.MAX_VALUE; nothing here collapses it again.
        // When the text is not truncated, the callback does nothing.
        UiUtils.checkTextViewLineCount(binding.txtLhSynopsis, MAX_LINES_DESCRIPTION) { isTruncated ->
            if (isTruncated) {
                binding.lhDescriptionGradientView.show()
                binding.txtLhSynopsis.setOnClickListener {
                    binding.lhDescriptionGradientView.hide()
                    binding.txtLhSynopsis.maxLines = Integer.MAX_VALUE
                }
            }
        }
    }

    private fun isChannelLogoAlignedTop(): Boolean {
        // On tablets, or when content is centered, the badge sits at the top of the container,
        // otherwise at the bottom.
        return isTablet() || entryVm.isContentCentered
    }

    private fun setupLayout() {
        val id = binding.titleContainerLayout.root.id
        val set = ConstraintSet()
        set.clone(binding.titleContainerLayout.root)
        // The badge is always pinned to the container's end. Vertically it gets a single edge, and
        // the opposite constraint is cleared so it is not held between both.
        set.connect(
                R.id.img_badge,
                ConstraintSet.END,
                id,
                ConstraintSet.END)
        if (isChannelLogoAlignedTop()) {
            set.connect(
                    R.id.img_badge,
                    ConstraintSet.TOP,
                    id,
                    ConstraintSet.TOP)
            set.clear(R.id.img_badge, ConstraintSet.BOTTOM)
        } else {
            set.connect(
                    R.id.img_badge,
                    ConstraintSet.BOTTOM,
                    id,
                    ConstraintSet.BOTTOM)
            set.clear(R.id.img_badge, ConstraintSet.TOP)
        }
        // Constraining both title views to start and end of the container centers them
        // horizontally.
        if (entryVm.isContentCentered) {
            set.connect(
                    R.id.img_branded_title,
                    ConstraintSet.START,
                    id,
                    ConstraintSet.START)
            set.connect(
                    R.id.img_branded_title,
                    ConstraintSet.END,
                    id,
                    ConstraintSet.END)
            set.connect(
                    R.id.txt_lh_title,
                    ConstraintSet.START,
                    id,
                    ConstraintSet.START)
            set.connect(
                    R.id.txt_lh_title,
                    ConstraintSet.END,
                    id,
                    ConstraintSet.END)
        }
        set.applyTo(binding.titleContainerLayout.root)
    }

    private fun populateChannelLogo() {
        if (entryVm.isChannelLogoAvailable) {
            binding.titleContainerLayout.imgBadge.show()

            // The badge gravity mirrors the top or bottom constraint chosen in setupLayout, so the
            // image sits at the same edge its view is pinned to.
            if (isChannelLogoAlignedTop()) {
                binding.titleContainerLayout.imgBadge.gravity = Gravity.TOP or Gravity.END
            } else {
                binding.titleContainerLayout.imgBadge.gravity = Gravity.BOTTOM or Gravity.END
            }
            binding.titleContainerLayout.imgBadge.loadImage(entryVm.images!!, entryVm.channelLogoImageType)
        } else {
            binding.titleContainerLayout.imgBadge.hide()
        }
    }

    private fun populateBrandedTitle() {
        binding.titleContainerLayout.imgBrandedTitle.show()
        // Bottom-start is the default placement; Lh2ViewHolder later changes it to centered
        // horizontally.
        binding.titleContainerLayout.imgBrandedTitle.gravity = Gravity.BOTTOM or Gravity.START
        binding.titleContainerLayout.imgBrandedTitle.loadImage(entryVm.images!!, entryVm.brandedTitleImageType)
    }
}
