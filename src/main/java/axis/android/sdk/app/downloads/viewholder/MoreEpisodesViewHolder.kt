/*
 * Shows a button in the downloads list that navigates to the page at the item's path, hidden while
 * the device is disconnected. Visibility is recomputed on every bind and on each connectivity
 * relay emission. That subscription is made once per holder, not per bind, and lives in the
 * caller's composite disposable until that is cleared.
 */
package axis.android.sdk.app.downloads.viewholder

import axis.android.sdk.app.databinding.MyDownloadsMoreEpisodesBinding
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.uicomponents.extension.show

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class MoreEpisodesViewHolder(
    private val binding: MyDownloadsMoreEpisodesBinding,
    compositeDisposable: CompositeDisposable,
    private val contentActions: ContentActions
) : MyDownloadsViewHolder(binding.root) {
    init {
        contentActions.connectivityModel.connectivityChangesRelay
            .subscribe { updateVisibility() }
            .addTo(compositeDisposable)
    }

    fun bind(pageNavigator: PageNavigator, itemPath: String?) {
        updateVisibility()
        // The listener is replaced on each bind, so a recycled holder opens the latest itemPath; a
        // null path goes to Screen.forPath as is.
        binding.btnMoreEpisodes.setOnClickListener {
            pageNavigator.changePage(
                Screen.forPath(
                    itemPath
                )
            )
        }
    }

    private fun updateVisibility() {
        // The flag is true for every connectivity state except DISCONNECTED.
        binding.btnMoreEpisodes.show(contentActions.connectivityModel.state != ConnectivityModel.State.DISCONNECTED)
    }
}
