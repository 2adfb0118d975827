/*
 * Feeds the My Downloads list from the view model's view-type entries, rendering profile headers,
 * season headers, more-episodes links and playable download rows. Each row holder gets its own
 * MyDownloadsRowViewModel with a reference back to this adapter. removeItemById finds an entry and
 * decides whether its season header and the profile headers still belong, and rebuildAndUpdate
 * hands the new list to DiffUtil so the RecyclerView updates only what changed. When no playable
 * rows remain, a LIST_CLEARED status is pushed to the view model.
 */
package axis.android.sdk.app.downloads.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.MyDownloadsMoreEpisodesBinding
import axis.android.sdk.app.databinding.MyDownloadsProfileHeaderBinding
import axis.android.sdk.app.databinding.MyDownloadsRowBinding
import axis.android.sdk.app.databinding.MyDownloadsSeasonHeaderBinding
import axis.android.sdk.app.downloads.viewholder.MoreEpisodesViewHolder
import axis.android.sdk.app.downloads.viewholder.MyDownloadsViewHolder
import axis.android.sdk.app.downloads.viewholder.PlaybackMediaItemViewHolder
import axis.android.sdk.app.downloads.viewholder.ProfileHeaderViewHolder
import axis.android.sdk.app.downloads.viewholder.SeasonHeaderViewHolder
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsRowViewModel
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel
import axis.android.sdk.navigation.api.PageNavigator

import io.reactivex.disposables.CompositeDisposable

class MyDownloadsAdapter(private val compositeDisposable: CompositeDisposable,
                         private val myDownloadsViewModel: MyDownloadsViewModel,
                         private val pageNavigator: PageNavigator)
    : RecyclerView.Adapter<MyDownloadsViewHolder>() {

    /**
     * Refers to the list object returned by viewTypeEntries, and processDiffUpdate clears and
     * refills this same object rather than replacing it.
     */
    private val mediaMeta: MutableList<ViewTypeEntry>

    /**
     * Adapter view-type codes chosen by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private val VIEW_TYPE_PROFILE_HEADER = 0
        private val VIEW_TYPE_ITEM = 1
        private val VIEW_TYPE_SEASON_HEADER = 2
        private val VIEW_TYPE_MORE_EPISODES = 3
    }

    init {
        mediaMeta = myDownloadsViewModel.viewTypeEntries
    }

    /**
     * VIEW_TYPE_ITEM and any unknown code fall through to the playable row holder built below.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): axis.android.sdk.app.downloads.viewholder.MyDownloadsViewHolder {
        when (viewType) {
            VIEW_TYPE_PROFILE_HEADER -> {
                val binding = MyDownloadsProfileHeaderBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return ProfileHeaderViewHolder(binding)
            }
            VIEW_TYPE_SEASON_HEADER -> {
                val binding = MyDownloadsSeasonHeaderBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return SeasonHeaderViewHolder(binding)
            }
            VIEW_TYPE_MORE_EPISODES -> {
                val binding = MyDownloadsMoreEpisodesBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                return MoreEpisodesViewHolder(binding,
                        compositeDisposable,
                        myDownloadsViewModel.contentActions)
            }
            VIEW_TYPE_ITEM -> {
            }
        }

        val binding = MyDownloadsRowBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return PlaybackMediaItemViewHolder(binding,
                compositeDisposable,
                MyDownloadsRowViewModel(myDownloadsViewModel, this,
                        myDownloadsViewModel.contentActions,
                        myDownloadsViewModel.downloadActions))
    }

    /**
     * Dispatches on the holder's class; profile headers need a non-null userProfile, and the
     * season string resource is formatted with the season number.
     */
    override fun onBindViewHolder(holder: MyDownloadsViewHolder, position: Int) {
        if (holder is ProfileHeaderViewHolder) {
            holder.bind(mediaMeta[position].userProfile!!)
        } else if (holder is PlaybackMediaItemViewHolder) {
            bindDownloadItem(holder, mediaMeta[position])
        } else if (holder is SeasonHeaderViewHolder) {
            val seasonNumberString = holder.itemView.resources.getString(R.string.dn_season_header)
            holder.bind(String.format(seasonNumberString, mediaMeta[position].seasonNumber))
        } else if (holder is MoreEpisodesViewHolder) {
            holder.bind(pageNavigator, mediaMeta[position].showPath)
        }
    }

    /**
     * Works on each entry's index field, not its list position. The first pass stops at the
     * matching item, so itemSeasonIndex holds the last season header before it, and the second
     * pass checks whether any other playback entry shares that season number. If no item matches,
     * nothing changes.
     */
    fun removeItemById(itemId: String) {
        // find the item and the season header above it
        var itemIndex = -1
        var itemSeasonNumber = -1
        var itemSeasonIndex = -1
        var hasOtherEpisodes = false
        for (entry in mediaMeta) {
            if (entry.isSeason) {
                itemSeasonIndex = entry.index
                itemSeasonNumber = entry.seasonNumber
            } else if (entry.playbackMediaMeta != null
                    && itemId == entry.playbackMediaMeta!!.itemId) {
                itemIndex = entry.index
                break
            }
        }

        if (itemSeasonIndex > -1) {
            for (entry in mediaMeta) {
                if (entry.playbackMediaMeta != null
                        && entry.playbackMediaMeta!!.seasonNumber == itemSeasonNumber
                        && entry.playbackMediaMeta!!.itemId != itemId) {
                    hasOtherEpisodes = true
                    break
                }
            }
        }


        if (itemIndex > -1) {


            rebuildAndUpdate(itemIndex, itemSeasonIndex, hasOtherEpisodes)

        }


    }

    /**
     * Copies every entry except the removed item, keeping its season header only when other
     * episodes remain and keeping each profile header only if the view model still wants it shown.
     * Example: with entries profile(0), season 1(1) and episode A(2), removing A when no other
     * season-1 episode exists leaves just the profile header, as long as
     * shouldDisplayProfileHeaderForId still allows it.
     */
    private fun rebuildAndUpdate(itemIndex: Int, itemSeasonIndex: Int, hasOtherEpisodes: Boolean) {
        val newMeta = ArrayList<ViewTypeEntry>()
        for (entry in mediaMeta) {
            if (entry.index == itemSeasonIndex) {
                if (hasOtherEpisodes) {

                    newMeta.add(entry)

                }
            } else if (entry.viewType == ViewTypeEntry.ViewType.PROFILE_HEADER) {
                val id = entry.userProfile!!.id!!
                if (myDownloadsViewModel.shouldDisplayProfileHeaderForId(id)) {
                    newMeta.add(entry)
                }
            } else if (entry.index != itemIndex) {
                newMeta.add(entry)
            }
        }

        // The list is swapped before the emptiness check, so LIST_CLEARED is published only after
        // the adapter already shows the trimmed list.
        processDiffUpdate(newMeta)

        if (!hasDownloadedItems(newMeta)) {
            myDownloadsViewModel.statusPublishRelay.accept(MyDownloadsViewModel.DownloadListStatus.LIST_CLEARED)
        }
    }

    override fun getItemCount(): Int {
        return mediaMeta.size
    }

    /**
     * The checks run in order, so an entry that is both a profile entry and a season counts as a
     * profile header, and anything unmatched counts as a playable item.
     */
    override fun getItemViewType(position: Int): Int {

        return if (mediaMeta[position].isProfileEntry()) {
            VIEW_TYPE_PROFILE_HEADER
        } else if (mediaMeta[position].isSeason) {
            VIEW_TYPE_SEASON_HEADER
        } else if (mediaMeta[position].viewType === ViewTypeEntry.ViewType.MORE_EPISODES) {
            VIEW_TYPE_MORE_EPISODES
        } else {
            VIEW_TYPE_ITEM
        }
    }

    fun isPlayableItem(position: Int): Boolean {
        return getItemViewType(position) == VIEW_TYPE_ITEM
    }

    /**
     * The diff is computed while mediaMeta still holds the old entries, and the updates are
     * dispatched only after the list is refilled, so item counts seen during dispatch match the
     * new list.
     */
    private fun processDiffUpdate(newMeta: List<ViewTypeEntry>) {
        val diffResult = DiffUtil.calculateDiff(ViewTypeEntryDiffCallback(mediaMeta, newMeta))
        mediaMeta.clear()
        mediaMeta.addAll(newMeta)
        diffResult.dispatchUpdatesTo(this)
    }

    private fun hasDownloadedItems(viewTypeEntries: List<ViewTypeEntry>): Boolean {
        for (entry in viewTypeEntries) {
            if (entry.isPlaybackItem) {
                return true
            }
        }
        return false
    }

    /**
     * Show entries also need the profile id of the download's user, so they require a non-null
     * downloadEntity as well as a non-null playbackMediaMeta.
     */
    private fun bindDownloadItem(holder: PlaybackMediaItemViewHolder, viewTypeEntry: ViewTypeEntry) {
        holder.bind(viewTypeEntry)
        if (viewTypeEntry.isShowEntry) {
            holder.bindShow(myDownloadsViewModel,
                    viewTypeEntry.playbackMediaMeta!!,
                    viewTypeEntry.downloadEntity!!.userProfile.id)
        } else {
            holder.bindViewModel(myDownloadsViewModel, viewTypeEntry.playbackMediaMeta!!)
        }
    }

}
