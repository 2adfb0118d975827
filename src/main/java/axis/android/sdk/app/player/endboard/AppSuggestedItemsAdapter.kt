/*
 * Extends SuggestedItemsAdapter so that its items are built from this app's list_item layout and
 * bound by AppSuggestedItemViewHolder. Every constructor argument goes straight to the base
 * adapter, and the item list, show flag, player context and config helper that the holder needs
 * come from that base adapter.
 */
package axis.android.sdk.app.player.endboard

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import axis.android.sdk.app.R
import axis.android.sdk.client.player.BasePlayerContext
import axis.android.sdk.client.player.adapter.SuggestedItemViewHolder
import axis.android.sdk.client.player.adapter.SuggestedItemsAdapter
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.service.model.ItemSummary

/**
 * Customized suggested items adapter that always uses AppSuggestedItemViewHolder
 */
class AppSuggestedItemsAdapter(
    creationContext: Context,
    columnCount: Int,
    numberOfTiles: Int,
    numberOfColumns: Int,
    basePlayerContext: BasePlayerContext,
    isTvShow: Boolean,
    itemClickCallback: Action1<ItemSummary>
) : SuggestedItemsAdapter(creationContext,
    columnCount,
    numberOfTiles,
    numberOfColumns,
    basePlayerContext,
    isTvShow,
    itemClickCallback) {

    /**
     * viewType is ignored, so every position gets the same layout and holder type.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuggestedItemViewHolder {
        // Passing the parent with attachToRoot false gives the view the parent's layout params
        // without adding it to the parent here.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item, parent, false)
        return AppSuggestedItemViewHolder(view, items, isTvShow, basePlayerContext, listItemConfigHelper)
    }
}
