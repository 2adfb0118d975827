package axis.android.sdk.client.following.adapter

import axis.android.sdk.client.databinding.ItemFollowingTitleBinding
import axis.android.sdk.client.following.model.FollowingEntry
import axis.android.sdk.client.following.model.FollowingTitle

/**
 * A section title of the following list; its text is a string resource.
 */
class FollowingTitleViewHolder(private val binding: ItemFollowingTitleBinding) : FollowingViewHolder(binding.root) {

    override fun bind(entry: FollowingEntry) {
        binding.title.setText((entry as FollowingTitle).text)
    }
}
