/*
 * Connects the views of a standard list item to the fields of ListItemViewHolderConfiguration and
 * restyles the title as an overlay on the image. registerViewItems finds each view by id in
 * itemView, and every lookup gives null while itemView is null. setupAssetTitleOverlay reads
 * assetTitle, so it does nothing until registerViewItems has found the title.
 */
package axis.android.sdk.app.templates.pageentry.standard

import android.widget.RelativeLayout
import axis.android.sdk.app.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.ListItemViewHolderConfiguration
import axis.android.sdk.uicomponents.UiUtils

/**
 * ListItemViewHolderConfiguration instance for standard list items
 */

class StandardListItemViewHolderConfiguration(listItemConfigHelper: ListItemConfigHelper)
    : ListItemViewHolderConfiguration(listItemConfigHelper) {

    override fun registerViewItems() {
        imageContainer = itemView?.findViewById(R.id.img_container)
        assetTitle = itemView?.findViewById(R.id.txt_title)
        progressBar = itemView?.findViewById(R.id.pb_watch_progress)
        personInitials = itemView?.findViewById(R.id.txt_name_initials)
        personName = itemView?.findViewById(R.id.txt_name)
        personCharacterName = itemView?.findViewById(R.id.txt_character)

    }

    override fun setupAssetTitleOverlay() {
        assetTitle?.let { title ->
            (title.layoutParams as RelativeLayout.LayoutParams).addRule(RelativeLayout.ALIGN_BOTTOM, R.id.img_container)
            title.setBackgroundResource(R.drawable.bg_view_list_item_title)

            val context = title.context
            val paddingEnd = UiUtils.getDimensionRes(context, R.dimen.padding_txt_list_item_title).toInt()
            val paddingTop = UiUtils.getDimensionRes(context, R.dimen.padding_top_txt_list_item_title).toInt()
            val paddingStart = UiUtils.getDimensionRes(context, R.dimen.padding_start_txt_list_item_title).toInt()
            // Bottom padding depends on the progress bar. When the bar shows, it uses the general
            // title padding; otherwise it uses the user-list bottom padding. The value is
            // truncated with toInt before it is applied.
            val paddingBottom = if (shouldDisplayProgressBar())
                UiUtils.getDimensionRes(context, R.dimen.padding_txt_list_item_title)
            else
                UiUtils.getDimensionRes(context, R.dimen.padding_bottom_txt_user_list_item_title)

            title.setPaddingRelative(paddingStart, paddingTop, paddingEnd, paddingBottom.toInt())
        }
    }

}
