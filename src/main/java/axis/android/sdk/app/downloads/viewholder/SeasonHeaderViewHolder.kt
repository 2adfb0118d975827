package axis.android.sdk.app.downloads.viewholder

import axis.android.sdk.app.databinding.MyDownloadsSeasonHeaderBinding

/**
 * Season header row of the downloads list. The adapter formats the season title before binding.
 */
class SeasonHeaderViewHolder(private val binding: MyDownloadsSeasonHeaderBinding) :
    MyDownloadsViewHolder(binding.root) {
    fun bind(seasonTitle: String) {
        binding.itemTitle.text = seasonTitle
    }
}
