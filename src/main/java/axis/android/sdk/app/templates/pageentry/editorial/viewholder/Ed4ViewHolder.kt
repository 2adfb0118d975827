/*
 * Shows an editorial entry made of a hero image with a title and description. registerViewItems
 * inflates the layout into the item view and applies the layout-only properties from the view
 * model once: image placement, text color and text alignment. bindPageEntry then fills the title
 * and description through setTextWithVisibility and loads the image at a width derived from the
 * screen. Because binding is lateinit, registerViewItems must run before bindPageEntry or
 * setupCustomProperties touch it.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Ed4ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.editorial.viewmodel.Ed4ViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class Ed4ViewHolder(itemView: View, fragment: Fragment, ed4ViewModel: Ed4ViewModel, rowResourceId: Int) : BasePageEntryViewHolder<Ed4ViewModel>(itemView, fragment, rowResourceId, ed4ViewModel) {

    private lateinit var binding: Ed4ViewHolderBinding

    override fun registerViewItems() {
        binding = Ed4ViewHolderBinding.inflate(LayoutInflater.from(itemView.context))
        (itemView as ViewGroup).addView(binding.root)
        setupCustomProperties()
    }

    override fun bindPageEntry() {
        binding.txtCustomTitle.setTextWithVisibility(entryVm.title)
        binding.txtCustomDescription.setTextWithVisibility(entryVm.description)
        // Image width is half the screen width on tablets and the full width otherwise. For
        // example, a 1601 px wide tablet requests 800 px, because integer division drops the
        // remainder.
        val size = if (UiUtils.isTablet(itemView.context)) UiUtils.getScreenWidth(itemView.context) / 2 else UiUtils.getScreenWidth(itemView.context)
        binding.imgHero.loadImage(entryVm.images, entryVm.imageType, size)
    }

    override fun unbind() {
    }

    private fun setupCustomProperties() {

        val imgHorizontalAlignment = entryVm.imgHorizontalAlignment
        PageUiUtils.setRelativeLayoutRules(imgHorizontalAlignment, binding.imgHero)

        val textColor = entryVm.getTextColorProperty()
        // With no text color property, both text views keep the colors from their layout.
        textColor?.let {
            PageUiUtils.setTextColorProperty(binding.txtCustomTitle, it)
            PageUiUtils.setTextColorProperty(binding.txtCustomDescription, it)
        }

        val textHorizontalAlignment = entryVm.getTextHorizontalAlignment()
        val textLayoutParams = binding.textContainer.layoutParams as RelativeLayout.LayoutParams
        // On tablets with the image on the right, place the text to its start
        if (UiUtils.isTablet(itemView.context) && entryVm.imgHorizontalAlignment == PropertyValue.RIGHT) {
            textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_START)
            textLayoutParams.addRule(RelativeLayout.START_OF, R.id.img_hero)
        }

        // The same alignment is applied both to the text inside each view and to the view's own
        // layout rules.
        textHorizontalAlignment?.let {
            PageUiUtils.setTextAlignment(it, binding.txtCustomTitle)
            PageUiUtils.setTextAlignment(it, binding.txtCustomDescription)
            PageUiUtils.setLinearLayoutRules(it, binding.txtCustomTitle)
            PageUiUtils.setLinearLayoutRules(it, binding.txtCustomDescription)
        }
    }
}
