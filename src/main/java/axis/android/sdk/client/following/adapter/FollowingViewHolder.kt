package axis.android.sdk.client.following.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.following.model.FollowingEntry

/**
 * Each row type binds its own kind of FollowingEntry into the recycled row view.
 */
abstract class FollowingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(entry: FollowingEntry)
}
