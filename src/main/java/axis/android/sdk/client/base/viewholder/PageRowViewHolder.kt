/*
 * Base view holder for page rows. Subclasses override one bind hook for a full PageRow and another
 * for partial update payloads, while vertical margins are written straight onto itemView.
 */
package axis.android.sdk.client.base.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.client.ui.pageentry.PageRow
import axis.android.sdk.client.util.LayoutMarginUtil

/**
 * Base implementation of PageRow ViewHolder
 */
open class PageRowViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView),
    LayoutMarginHandler {

    open fun bind(pageRow: PageRow) {

    }

    open fun bind(payloads: List<Any>) {

    }

    override fun setVerticalMargins(topMargin: Int, bottomMargin: Int) {
        LayoutMarginUtil.setVerticalMargins(itemView, topMargin,bottomMargin)
    }
}
