/*
 * Binds one episode row from either of two layouts, each adapted by a ViewWrapper.fromBinding
 * overload: a plain list row without an image container, or a thumbnail row. bindLayout stores the
 * episode models, fills the title, description and duration, and chooses between a play button and
 * the thumbnail image according to isImgThumbnailAvailable. It then refreshes the watch progress.
 * Taps on the play button or on the image container both go to the view model's onItemClick.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.view.View
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.D2ListRowItemBinding
import axis.android.sdk.app.databinding.D2ThumbnailListRowItemBinding
import axis.android.sdk.app.downloads.ui.DownloadCtaWidget
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodeViewModel
import axis.android.sdk.client.ui.widget.ImageContainer
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

/**
 * View Holder for D2 episode list items
 */
class D2ItemViewHolder(
    private val viewWrapper: ViewWrapper,
    fragment: Fragment,
    itemWidth: Int
) : ListItemEpisodeViewHolder(viewWrapper, fragment, itemWidth) {

    /**
     * Makes the play button and the duration visible from creation. bindLayout hides play again
     * for rows that have a thumbnail.
     */
    init {
        viewWrapper.play.show()
        viewWrapper.durationLeft.show()
    }

    override fun bindLayout(episodeViewModel: EpisodeViewModel) {
        // Both inherited properties are set before the with block, which reads episodeUiModel
        // throughout.
        this.episodeViewModel = episodeViewModel
        episodeUiModel = episodeViewModel.episodeUiModel
        with(viewWrapper) {
            // For example, episode 3 titled "Pilot" shows as "3. Pilot".
            episodeTitle.text = "${episodeUiModel.episodeNumber}. ${episodeUiModel.title}"
            episodeDescription.text = episodeUiModel.description
            episodeDescription.setOnClickListener {
                showDescriptionDialog(episodeUiModel.itemId)
            }
            durationLeft.text =
                "${episodeUiModel.durationInMinutes} ${UiUtils.getStringRes(itemView.context, R.string.txt_duration_minutes)}"
            // The gradient starts hidden on each bind. It is shown only by the line-count callback
            // in the no-thumbnail branch, and it stays hidden in the thumbnail branch.
            gradientView.hide()
            if (!episodeUiModel.isImgThumbnailAvailable) {
                play.show()
                UiUtils.checkTextViewLineCount(
                    episodeDescription,
                    episodeUiModel.maxLinesDescription
                ) {
                    if (it) {
                        gradientView.show()
                    }
                }
                play.setOnClickListener {
                    episodeViewModel.onItemClick()
                }
            } else {
                play.hide()
                // imageContainer is null for plain list rows, so both the click listener and the
                // image load are skipped there.
                imageContainer?.setOnClickListener {
                    episodeViewModel.onItemClick()
                }
                imageContainer?.loadImage(
                    episodeUiModel.images,
                    episodeUiModel.imageType,
                    itemWidth
                )
            }
        }
        updateWatchProgress()
    }

    /**
     * The constructor is private, so instances come only from the fromBinding overloads. play and
     * durationLeft are exposed as D2-specific views.
     */
    class ViewWrapper private constructor(
        root: View,
        imageContainerView: ImageContainer?,
        txtEpisodeNumber: TextView?,
        txtEpisodeTitle: TextView,
        txtEpisodeDescription: TextView,
        gradientView: View,
        pbWatchProgress: ProgressBar,
        downloadWidget: DownloadCtaWidget,
        val play: ImageButton,
        val durationLeft: TextView
    ) : ListItemEpisodeViewHolder.ViewWrapper(
        root,
        imageContainerView,
        txtEpisodeNumber,
        txtEpisodeTitle,
        txtEpisodeDescription,
        gradientView,
        pbWatchProgress,
        downloadWidget
    ) {
        companion object {
            /**
             * Plain list rows pass null for both the image container and the episode-number view.
             */
            fun fromBinding(binding: D2ListRowItemBinding) =
                ViewWrapper(
                    binding.root,
                    null,
                    null,
                    binding.txtEpisodeTitle,
                    binding.txtEpisodeDescription,
                    binding.gradientView,
                    binding.pbWatchProgress,
                    binding.episodeEntitlementOptionsLayout.downloadLayoutComponent,
                    binding.ibEpisodePlay,
                    binding.txtDurationLeft
                )

            /**
             * Thumbnail rows pass imgContainer and take the download widget from the entitlement
             * include.
             */
            fun fromBinding(binding: D2ThumbnailListRowItemBinding) =
                ViewWrapper(
                    binding.root,
                    binding.imgContainer,
                    null,
                    binding.txtEpisodeTitle,
                    binding.txtEpisodeDescription,
                    binding.gradientView,
                    binding.pbWatchProgress,
                    binding.entitlement.downloadLayoutComponent,
                    binding.ibEpisodePlay,
                    binding.txtDurationLeft
                )
        }
    }
}
