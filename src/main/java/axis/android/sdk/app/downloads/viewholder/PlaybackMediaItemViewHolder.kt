/*
 * Draws one downloads list row in one of two modes. bindShow makes it a show row whose taps open
 * that show's season episodes. bindViewModel makes it a downloadable item with a progress widget
 * and a play action. bind fills the title, summary and thumbnail from a ViewTypeEntry and keeps
 * that entry. The progress subscription made at construction then updates byte counts, summary and
 * playability for it. That subscription lives in the caller's composite disposable and ignores
 * updates until bind has stored an entry.
 */
package axis.android.sdk.app.downloads.viewholder

import android.view.View
import android.view.accessibility.AccessibilityEvent

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.MyDownloadsRowBinding
import axis.android.sdk.app.downloads.adapter.ViewTypeEntry
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsRowViewModel
import axis.android.sdk.app.downloads.viewmodel.MyDownloadsViewModel
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.common.util.loadFile
import axis.android.sdk.downloads.model.DownloadStatus
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

import java.io.File

class PlaybackMediaItemViewHolder(
    private val binding: MyDownloadsRowBinding,
    compositeDisposable: CompositeDisposable,
    private val myDownloadsRowViewModel: MyDownloadsRowViewModel
) : MyDownloadsViewHolder(binding.root) {

    /**
     * Written by bind and read by the progress subscription, which does nothing while it is null.
     */
    private var viewTypeEntry: ViewTypeEntry? = null

    init {
        val context = itemView.context

        // Focus redirection and traversal order are set up only if a screen reader is on when the
        // holder is built; a holder created earlier keeps default accessibility behaviour.
        if (AccessibilityUtils.isScreenReaderEnabled(context)) {
            handleTalkbackEvents(itemView)
            setupTalkbackTraversal()
        }

        myDownloadsRowViewModel.getDownloadProgress()
            .subscribe({ downloadUiModel ->
                val entry = viewTypeEntry
                // Show rows are skipped. For items, byte counts are written into the entry's
                // shared PlaybackMediaMeta so getSummaryDescription reports the new values.
                if (entry != null && !entry.isShowEntry) {
                    entry.playbackMediaMeta?.bytesRead = downloadUiModel.bytesDownloaded
                    entry.playbackMediaMeta?.fileSize = downloadUiModel.bytesTotalSize
                    binding.itemSummary.text = myDownloadsRowViewModel.getSummaryDescription(entry)
                    // Completion enables play at once, without waiting for the row to be bound
                    // again.
                    if (downloadUiModel.state == DownloadStatus.State.COMPLETED) {
                        makePlayable()
                    }
                    binding.downloadProgress.updateDownloadState()
                }
            }, { e ->
                AxisLogger.instance().e(TAG, e)
            })
            .addTo(compositeDisposable)
    }

    private fun handleTalkbackEvents(itemView: View) {
        itemView.accessibilityDelegate = object : View.AccessibilityDelegate() {
            override fun sendAccessibilityEvent(host: View, eventType: Int) {
                // Focus on the whole row is moved to the thumbnail so the screen reader starts
                // there; all other events pass through unchanged.
                if (eventType == AccessibilityEvent.TYPE_VIEW_FOCUSED) {
                    binding.imgContainer.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                } else {
                    super.sendAccessibilityEvent(host, eventType)
                }
            }
        }
    }

    private fun setupTalkbackTraversal() {
        // Each view gets a freshly generated id before the traversal chain is built, so ids stay
        // unique even with many rows on screen.
        binding.imgContainer.id = View.generateViewId()
        binding.itemTitle.id = View.generateViewId()
        binding.itemSummary.id = View.generateViewId()
        binding.arrowRight.id = View.generateViewId()
        binding.downloadProgress.id = View.generateViewId()

        AccessibilityUtils.createAccessibilityTraversalChain(
            arrayOf(
                binding.imgContainer,
                binding.itemTitle,
                binding.itemSummary
            )
        )
    }

    fun bind(viewTypeEntry: ViewTypeEntry) {
        this.viewTypeEntry = viewTypeEntry
        // Episodes show their episode description and other items their title. playbackMediaMeta
        // must be non-null here and for the image path below, or the !! throws.
        binding.itemTitle.text =
            if (viewTypeEntry.isEpisode) viewTypeEntry.playbackMediaMeta!!.episodeDescription else viewTypeEntry.playbackMediaMeta!!.title
        binding.itemSummary.text = myDownloadsRowViewModel.getSummaryDescription(viewTypeEntry)
        val mediaMeta = viewTypeEntry.playbackMediaMeta

        binding.imgContainer.loadFile(File(mediaMeta!!.myDownloadsImageFilePath))
    }

    fun bindShow(
        myDownloadsViewModel: MyDownloadsViewModel,
        playbackMediaMeta: PlaybackMediaMeta,
        profileId: String?
    ) {
        // Hides the progress widget and the play button, and points all three tap targets at the
        // episode list. profileId must be non-null by the time a tap happens, or the !! throws.
        myDownloadsRowViewModel.init(playbackMediaMeta, true, profileId)

        binding.downloadProgress.hide()
        binding.arrowRight.show()
        val itemOnclickListener = View.OnClickListener {
            myDownloadsViewModel.switchToSeasonEpisodes(playbackMediaMeta.itemId, profileId!!)
        }
        binding.rowEntryContainer.setOnClickListener(itemOnclickListener)
        binding.arrowRight.setOnClickListener(itemOnclickListener)
        binding.imgContainer.setOnClickListener(itemOnclickListener)
        binding.playDownload.hide()
        binding.imgContainer.contentDescription =
            itemView.context.getString(R.string.download_accessibility_show_page)
        AccessibilityUtils.createAccessibilityTraversalChain(
            arrayOf(
                binding.itemSummary,
                binding.arrowRight
            )
        )
    }

    fun bindViewModel(
        myDownloadsViewModel: MyDownloadsViewModel,
        playbackMediaMeta: PlaybackMediaMeta
    ) {
        // Unlike bindShow, this passes false and no profile id. The progress widget is wired to
        // this same row view model, so both track one download.
        myDownloadsRowViewModel.init(playbackMediaMeta, false)

        val title = playbackMediaMeta.title

        binding.downloadProgress.init(
            myDownloadsViewModel.contentActions,
            myDownloadsRowViewModel,
            title
        )
        binding.downloadProgress.show()
        // Playability comes from the row's state at bind time; a later completion is picked up by
        // the progress subscription.
        updatePlayability(myDownloadsRowViewModel.isItemReadyToPlay())
        binding.imgContainer.contentDescription =
            itemView.context.getString(R.string.download_menu_action_play)
        AccessibilityUtils.createAccessibilityTraversalChain(
            arrayOf(
                binding.itemSummary,
                binding.downloadProgress
            )
        )
    }

    private fun updatePlayability(isReadyToPlay: Boolean) {
        if (isReadyToPlay) {
            makePlayable()
        } else {
            binding.playDownload.hide()
            // Clearing the listener stops a play handler left over on a recycled row from firing
            // for an item that is not ready.
            binding.imgContainer.setOnClickListener(null)
        }
    }

    private fun makePlayable() {
        binding.playDownload.show()
        binding.playDownload.setOnClickListener { onPlayClick() }
        binding.imgContainer.setOnClickListener { onPlayClick() }
    }

    private fun onPlayClick() {
        myDownloadsRowViewModel.playDownload()
    }

    companion object {
        /**
         * Log tag for errors from the progress subscription.
         */
        val TAG: String = PlaybackMediaItemViewHolder::class.java.simpleName
    }
}
