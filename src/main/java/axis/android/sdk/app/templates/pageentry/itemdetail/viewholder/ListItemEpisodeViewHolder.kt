/*
 * Displays one episode row (artwork, number, title, description, watch progress bar and download
 * button) from either of two row layouts. ViewWrapper gives both generated bindings one shape so
 * the holder can treat them the same way. bindLayout must run first, because it sets the lateinit
 * model fields that bindPageEntry and updateWatchProgress read. bindPageEntry then subscribes to
 * watch and download updates; every subscription is added to compositeDisposable. Taps on the row
 * go to the view model, and taps on the description open an episode info dialog.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import axis.android.sdk.app.databinding.D1ListRowItemBinding
import axis.android.sdk.app.databinding.D3ListRowItemBinding
import axis.android.sdk.app.downloads.ui.DownloadCtaWidget
import axis.android.sdk.app.downloads.ui.DownloadUiActions
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodeViewModel
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.page.episodes.EpisodeUiModel
import axis.android.sdk.client.ui.pageentry.base.viewmodel.DummyPageEntryViewModel
import axis.android.sdk.client.ui.widget.ImageContainer
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.animation.AnimUtil
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.rxkotlin.addTo

open class ListItemEpisodeViewHolder : BasePageEntryViewHolder<DummyPageEntryViewModel> {

    companion object {
        /**
         * Fragment-manager tag used when showing the episode description dialog.
         */
        const val TAG_EPISODE_DESC_DIALOG_FRAGMENT = "episode_dialog"
    }

    /**
     * The image container and episode number are nullable, so callers use safe calls on them; the
     * other views must exist in every layout passed in.
     */
    open class ViewWrapper protected constructor(
        private val rootView: View,
        val imageContainer: ImageContainer?,
        val episodeNumber: TextView?,
        val episodeTitle: TextView,
        val episodeDescription: TextView,
        val gradientView: View,
        val watchProgress: ProgressBar,
        val downloadWidget: DownloadCtaWidget) : ViewBinding {
        /**
         * Returning the wrapped root lets this wrapper be passed wherever a ViewBinding is
         * expected, such as the base holder's constructor.
         */
        override fun getRoot(): View = rootView

        companion object {
            /**
             * Both overloads pick the same views, including the download widget nested inside the
             * entitlement options layout.
             */
            fun fromBinding(binding: D1ListRowItemBinding): ViewWrapper {
                return ViewWrapper(
                    rootView = binding.root,
                    imageContainer = binding.imgContainer,
                    episodeNumber = binding.txtEpisodeNumber,
                    episodeTitle = binding.txtEpisodeTitle,
                    episodeDescription = binding.txtEpisodeDescription,
                    gradientView = binding.gradientView,
                    watchProgress = binding.pbWatchProgress,
                    downloadWidget = binding.episodeEntitlementOptionsLayout.downloadLayoutComponent)
            }

            fun fromBinding(binding: D3ListRowItemBinding): ViewWrapper {
                return ViewWrapper(
                    rootView = binding.root,
                    imageContainer = binding.imgContainer,
                    episodeNumber = binding.txtEpisodeNumber,
                    episodeTitle = binding.txtEpisodeTitle,
                    episodeDescription = binding.txtEpisodeDescription,
                    gradientView = binding.gradientView,
                    watchProgress = binding.pbWatchProgress,
                    downloadWidget = binding.episodeEntitlementOptionsLayout.downloadLayoutComponent)
            }
        }
    }

    private val viewWrapper: ViewWrapper
    /**
     * Width passed to loadImage when the artwork is requested.
     */
    protected var itemWidth: Int
    protected lateinit var episodeUiModel: EpisodeUiModel
    protected lateinit var episodeViewModel: EpisodeViewModel

    constructor(viewWrapper: ViewWrapper, fragment: Fragment, itemWidth: Int) : super(
        viewWrapper,
        fragment,
        DummyPageEntryViewModel
    ) {
        this.viewWrapper = viewWrapper
        this.itemWidth = itemWidth
        // Makes the artwork and title visible when the holder is created.
        viewWrapper.imageContainer?.let { it.imageView?.show() }
        viewWrapper.episodeTitle.show()
    }

    override fun registerViewItems() {}

    /**
     * Depends on bindLayout having set episodeViewModel and episodeUiModel; calling it earlier
     * fails on the uninitialised lateinit fields.
     */
    override fun bindPageEntry() {
        episodeViewModel.watchedObservable.subscribe {
            updateWatchProgress()
        }.addTo(compositeDisposable)

        // The download UI model is prepared before the widget is initialised and before download
        // progress is observed.
        episodeViewModel.initDownloadUiModel()
        viewWrapper.downloadWidget.init(
            episodeViewModel.contentActions,
            episodeViewModel as DownloadUiActions,
            episodeUiModel.title)

        // Each download progress emission refreshes the widget's state; errors go to onError
        // instead of ending in an unhandled error.
        episodeViewModel.getDownloadProgress().subscribe({ viewWrapper.downloadWidget.updateDownloadState() }, this::onError
        ).addTo(compositeDisposable)
    }

    open fun bindLayout(episodeViewModel: EpisodeViewModel) {
        this.episodeViewModel = episodeViewModel
        episodeUiModel = episodeViewModel.episodeUiModel
        viewWrapper.imageContainer?.loadImage(episodeUiModel.images, episodeUiModel.imageType, itemWidth)
        viewWrapper.episodeNumber?.text = episodeUiModel.episodeString
        viewWrapper.episodeTitle.text = episodeUiModel.title
        viewWrapper.episodeDescription.text = episodeUiModel.description
        // Shown only when the model reports that a description is available.
        viewWrapper.episodeDescription.show(episodeUiModel.isDescAvailable)
        // Show the gradient when the description exceeds its maximum line count
        UiUtils.checkTextViewLineCount(viewWrapper.episodeDescription, episodeUiModel.maxLinesDescription) {
            if (it) {
                viewWrapper.gradientView.show()
                viewWrapper.episodeDescription.setOnClickListener { showDescriptionDialog(episodeUiModel.itemId) }
            }
        }

        // The description opens the dialog on tap whether or not the line limit was exceeded.
        viewWrapper.episodeDescription.setOnClickListener { showDescriptionDialog(episodeUiModel.itemId) }

        // A tap anywhere else on the row goes to the view model.
        itemView.setOnClickListener { episodeViewModel.onItemClick() }

        updateWatchProgress()
        setCustomContentDescription()
    }

    /**
     * The artwork carries the spoken description, and the three text views are hidden from
     * accessibility.
     */
    private fun setCustomContentDescription() {
        viewWrapper.imageContainer?.setContentDescription(
            episodeUiModel.contentDescription)

        viewWrapper.episodeNumber?.let { AccessibilityUtils.hiddenForAccessibility(it) }
        AccessibilityUtils.hiddenForAccessibility(viewWrapper.episodeTitle)
        AccessibilityUtils.hiddenForAccessibility(viewWrapper.episodeDescription)
    }

    /**
     * A null watched position hides the bar. Otherwise the bar is shown and only animated when the
     * value changed. For example, with duration 1200, current progress 100 and watched position
     * 300, progress becomes 300 and animates from 100 to 300.
     */
    fun updateWatchProgress() {
        viewWrapper.watchProgress.max = episodeUiModel.duration
        episodeViewModel.watchedPosition?.let { watchedPosition ->
            viewWrapper.watchProgress.show()
            // If the position is unchanged, the animation is skipped so repeated updates do not
            // replay it.
            if (viewWrapper.watchProgress.progress != watchedPosition) {
                val oldProgress = viewWrapper.watchProgress.progress
                viewWrapper.watchProgress.progress = watchedPosition
                viewWrapper.watchProgress.startAnimation(
                    AnimUtil.getProgressBarAnimation(viewWrapper.watchProgress, oldProgress, watchedPosition)
                )
            }
        } ?: viewWrapper.watchProgress.hide()
    }

    protected fun showDescriptionDialog(episodeId: String?) {
        // A null id shows no dialog.
        if (episodeId == null)
            return

        // The row's context must be an AppCompatActivity for its support fragment manager to be
        // used; any other context makes this cast throw.
        val activity = itemView.context as AppCompatActivity
        DialogFactory.createEpisodeInfoDialog(episodeId, !isTablet()).show(
            activity.supportFragmentManager,
            TAG_EPISODE_DESC_DIALOG_FRAGMENT
        )
    }
}
