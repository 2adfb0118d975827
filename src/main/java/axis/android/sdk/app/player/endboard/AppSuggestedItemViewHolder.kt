/*
 * Overrides the base suggested-item view holder used on the endboard. It reports an app-level
 * image container id and ignores focus changes, passing all other behaviour and constructor data
 * through to SuggestedItemViewHolder unchanged.
 */
package axis.android.sdk.app.player.endboard

import android.view.View

import axis.android.sdk.app.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.player.BasePlayerContext
import axis.android.sdk.client.player.adapter.SuggestedItemViewHolder
import axis.android.sdk.service.model.ItemList

/**
 * Customized suggested item view holder to override default behaviour
 */
class AppSuggestedItemViewHolder(
    itemView: View,
    items: ItemList,
    isTvShow: Boolean,
    basePlayerContext: BasePlayerContext,
    listItemConfigHelper: ListItemConfigHelper
) : SuggestedItemViewHolder(itemView, items, isTvShow, basePlayerContext, listItemConfigHelper) {

    /**
     * The id is resolved from this app's R, so the inflated item layout must contain a view with
     * id img_container.
     */
    override fun getContainerId(): Int {
        return R.id.img_container
    }

    /**
     * Focus changes are ignored
     */
    override fun onFocusChange(hasFocus: Boolean) { }
}
