/*
 * A download call-to-action view that shows a single child view for the current download state and
 * turns taps into popup menus, dialogs or download operations. The constructor reads a component
 * type from XML attributes, inflates one of two layouts and gathers the views to toggle into a
 * ViewWrapper. init must run before any state update or click, because the lateinit dependencies
 * and the state come from it. Completables returned by DownloadUiActions are collected in one
 * CompositeDisposable, cleared on detach, and their errors go through onError, which shows a
 * dialog and redraws the state. Dialogs are not shown here but posted on RxEventBus.
 */
package axis.android.sdk.app.downloads.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.core.util.Pair
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.DownloadCtaBinding
import axis.android.sdk.app.databinding.DownloadCtaDhHeroBinding
import axis.android.sdk.app.databinding.DownloadCtaProgressBinding
import axis.android.sdk.app.databinding.DownloadCtaProgressSmallBinding
import axis.android.sdk.app.downloads.DownloadComponentType
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.page.StaticPage
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.client.ui.dialogs.model.MessageDialogUiModel
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.common.playback.PlaybackLookupState
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.downloads.DownloadIntegrityException
import axis.android.sdk.downloads.model.Download
import axis.android.sdk.downloads.model.DownloadStatus.Error.FILE_CANNOT_BE_CREATED_LOCALLY_INSUFFICIENT_FREE_SPACE
import axis.android.sdk.downloads.model.DownloadStatus.State as STATE
import axis.android.sdk.downloads.provider.exoplayer.ExoPlayerDownloadException
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class DownloadCtaWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Lateinit and set only by init; the click listener from the constructor reads it, so a tap
     * before init throws UninitializedPropertyAccessException.
     */
    private lateinit var downloadUiActions: DownloadUiActions
    private lateinit var contentActions: ContentActions
    /**
     * Holds the subscriptions from download, cancel and pause/resume calls; clear on detach
     * disposes them but leaves the container usable if the view is attached again.
     */
    private val disposable = CompositeDisposable()
    /**
     * Gates the insufficient-space warning: init sets it true, so an ERROR state found at first
     * bind shows no dialog, while onClick sets it false so the next such ERROR after a tap shows
     * the warning once.
     */
    private var isInitialStateIdentified: Boolean = false
    /**
     * Fixed at construction; it picks the layout, the button ids and the completed-state menu.
     */
    private val downloadComponentType: DownloadComponentType
    private lateinit var itemTitle: String
    private val viewWrapper: ViewWrapper

    init {
        // Passes 0 as the default style resource rather than defStyleRes.
        context.obtainStyledAttributes(
            attrs,
            R.styleable.DownloadCtaWidget,
            defStyleAttr,
            0
        ).run {
            // Index 0 of the styleable array, with -1 when the attribute is absent; a value
            // fromInteger cannot map makes construction fail.
            downloadComponentType = DownloadComponentType.Companion.fromInteger(getInt(0, -1))
                ?: throw IllegalArgumentException("Attrs are not setup properly in DownloadCtaWidget")
            // Returns the TypedArray to the pool, so it comes only after the value has been read.
            recycle()
        }

        // The two-argument binding inflate attaches the inflated children straight to this
        // FrameLayout.
        viewWrapper = LayoutInflater.from(context).let { inflater ->
            when (downloadComponentType) {
                DownloadComponentType.ITEM_DETAIL_HERO -> ViewWrapper.fromBinding(
                    DownloadCtaDhHeroBinding.inflate(
                        inflater,
                        this
                    )
                )
                DownloadComponentType.ITEM_DETAIL_EPISODE, DownloadComponentType.MY_DOWNLOADS, DownloadComponentType.DOWNLOAD_PANEL ->
                    ViewWrapper.fromBinding(DownloadCtaBinding.inflate(inflater, this))
            }
        }
        // The whole widget is the tap target; the child buttons only show state.
        setOnClickListener { onClick() }
    }

    fun init(
        contentActions: ContentActions,
        downloadUiActions: DownloadUiActions,
        itemTitle: String
    ) {
        this.downloadUiActions = downloadUiActions
        this.contentActions = contentActions
        this.itemTitle = itemTitle
        // Setting the flag before the first redraw keeps an existing insufficient-space error from
        // raising a dialog just because the view was bound.
        this.isInitialStateIdentified = true
        updateDownloadState()
    }

    /**
     * An empty string stands in when there is no UI model, so dialog titles never receive null.
     */
    private fun getTitle(): String = downloadUiActions.downloadUiModel?.title ?: ""

    /**
     * Shows 0% when no UI model is available.
     */
    private fun getDownloadProgressPercentage(): Int =
        downloadUiActions.downloadUiModel?.progressPercentage ?: 0

    @IdRes
    private fun getDownloadCtaResource() = when (downloadComponentType) {
        DownloadComponentType.ITEM_DETAIL_HERO -> R.id.btn_item_detail_download
        DownloadComponentType.ITEM_DETAIL_EPISODE, DownloadComponentType.MY_DOWNLOADS, DownloadComponentType.DOWNLOAD_PANEL ->
            R.id.btn_download_ready_small
    }

    /**
     * MY_DOWNLOADS gets a more-options button for a completed item; the other list types use the
     * small completed button.
     */
    @IdRes
    private fun getDownloadCompletedCtaResource(): Int = when (downloadComponentType) {
        DownloadComponentType.ITEM_DETAIL_HERO -> R.id.btn_download_completed
        DownloadComponentType.ITEM_DETAIL_EPISODE, DownloadComponentType.DOWNLOAD_PANEL ->
            R.id.btn_download_completed_small
        DownloadComponentType.MY_DOWNLOADS -> R.id.btn_download_completed_more_options
    }

    @LayoutRes
    private fun getLayout() = when (downloadComponentType) {
        DownloadComponentType.ITEM_DETAIL_HERO -> R.layout.download_cta_dh_hero
        DownloadComponentType.ITEM_DETAIL_EPISODE, DownloadComponentType.MY_DOWNLOADS, DownloadComponentType.DOWNLOAD_PANEL ->
            R.layout.download_cta
    }

    /**
     * The model is dereferenced only when the state is ERROR, thanks to short-circuiting; a null
     * model in that state throws.
     */
    private fun isErrorInsufficientMemory(): Boolean =
        downloadUiActions.downloadState == STATE.ERROR &&
                downloadUiActions.downloadUiModel!!.error ==
                FILE_CANNOT_BE_CREATED_LOCALLY_INSUFFICIENT_FREE_SPACE

    @MenuRes
    private fun getDownloadMenu(): Int? = when (downloadUiActions.downloadState) {
        STATE.IN_PROGRESS -> R.menu.menu_download_option_in_progress_actions
        STATE.PAUSED -> R.menu.menu_download_option_pause_actions
        STATE.COMPLETED ->
            if (downloadComponentType === DownloadComponentType.MY_DOWNLOADS)
                // In My Downloads a completed item gets its own action menu; every other type
                // shares the completed-options menu.
                R.menu.menu_download_page_item_more_actions
            else
                R.menu.menu_download_option_completed_actions
        else -> null
    }

    override fun onDetachedFromWindow() {
        // Disposes pending operations, so their error handlers cannot post dialogs for a detached
        // view.
        disposable.clear()
        super.onDetachedFromWindow()
    }

    private fun updateLayoutState(@IdRes viewId: Int, isVisible: Boolean) {
        // Shows only the child whose id matches, and only when isVisible is true; for example
        // PAUSED leaves btn_download_pause as the single visible child, while false hides every
        // child and the widget itself.
        for (view in viewWrapper.views) view.show(view.id == viewId && isVisible)
        show(isVisible)
    }

    /**
     * States not listed fall to the empty branch and leave the last drawn view unchanged.
     */
    fun updateDownloadState() = when (downloadUiActions.downloadState) {
        STATE.IN_PROGRESS -> {
            // The progress value is set before the bar becomes the visible child.
            viewWrapper.progressBar.progress = getDownloadProgressPercentage()
            updateLayoutState(R.id.pb_download_in_progress, true)
        }

        STATE.PAUSED -> updateLayoutState(R.id.btn_download_pause, true)

        STATE.COMPLETED ->
            updateLayoutState(getDownloadCompletedCtaResource(), true)

        STATE.QUEUED ->
            updateLayoutState(R.id.btn_download_pending, true)

        STATE.ERROR -> {
            // Shows the warning only after a tap reset the flag, then sets it again so later
            // redraws in the same error do not repeat it.
            if (isErrorInsufficientMemory() && !isInitialStateIdentified) {
                showInsufficientMemoryWarning()
                this.isInitialStateIdentified = true
            }
            updateLayoutState(R.id.btn_download_error, true)
        }

        STATE.CANCELLED, STATE.UNKNOWN, STATE.READY ->
            updateLayoutState(getDownloadCtaResource(), downloadUiActions.isItemEntitledToDownload)

        else -> {
        }
    }

    private fun onClick() {
        // Re-arms the insufficient-space warning for the outcome of this tap.
        isInitialStateIdentified = false
        when (downloadUiActions.downloadState) {
            STATE.IN_PROGRESS, STATE.PAUSED, STATE.COMPLETED -> {
                // The popup is anchored to this widget; states without a menu do nothing.
                getDownloadMenu()?.let { downloadMenu -> createDownloadOptionMenu(this, downloadMenu) }
            }

            // A queued item can only be cancelled, so the cancel wording is used.
            STATE.QUEUED -> showCancelOrDeleteDownloadDialog(false)

            STATE.ERROR -> showTryAgainDownloadDialog()

            // Start states first pass the mobile-data check, then content validation.
            STATE.CANCELLED, STATE.UNKNOWN, STATE.READY ->
                showMobileDataWarningIfRequiredAndDownload()

            else -> {
            }
        }
    }

    private fun showInsufficientMemoryWarning() {
        showDialog(
            DownloadUiUtils.getInsufficientMemoryDialogUiModel(
                resources
            ) { action ->
                if (action === ButtonAction.POSITIVE) {
                    // The positive button opens settings to free space or change the storage
                    // choice.
                    downloadUiActions.openSettingsPage()
                }
            }

        )
    }

    private fun createDownloadOptionMenu(view: View, @MenuRes menu: Int) {
        val popupMenu = PopupMenu(context, view)
        popupMenu.inflate(menu)
        // Every menu item is handled here; unknown ids are only logged.
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_cancel -> showCancelOrDeleteDownloadDialog(false)
                R.id.action_delete -> showCancelOrDeleteDownloadDialog(true)
                R.id.action_pause, R.id.action_resume -> pauseOrResumeDownload()
                // Play starts offline playback of the model's id on a route built from the My
                // Downloads static page; a null model throws here.
                R.id.action_play -> contentActions.pageNavigator.pageModel.pushOfflinePlayback(
                    downloadUiActions.downloadUiModel!!.id,
                    "/downloads/playback",
                    axis.android.sdk.client.downloads.DownloadUiUtils.getStaticPageRoute(
                        StaticPage.MY_DOWNLOADS.toString(),
                        "/downloads/playback",
                        Triple(downloadUiActions.downloadUiModel!!.id, null, null)
                    )
                )
                // Renew is not performed; it only shows a not-available toast.
                R.id.action_renew -> ToastUtils.showLongToast(context, R.string.dlg_message_not_available)
                else -> AxisLogger.instance().e("Item id not identified")
            }
            false
        }
        popupMenu.show()
    }

    /**
     * A null Completable means nothing is subscribed; otherwise errors go to onError and the
     * subscription joins the disposable.
     */
    private fun downloadItem() =
        downloadUiActions.downloadItem()
            ?.subscribeWith(CommonSubscribers.Completables.listenToError(::onError))?.addTo(disposable)

    /**
     * isDelete only selects the dialog wording; a positive answer calls cancelDownload in both
     * cases.
     */
    private fun showCancelOrDeleteDownloadDialog(isDelete: Boolean) {
        val action: Action1<ButtonAction> =
            Action1{
                if (it === ButtonAction.POSITIVE)
                    downloadUiActions.cancelDownload()?.subscribeWith(
                        CommonSubscribers.Completables.listenToError(
                            ::onError
                        )
                    )?.addTo(disposable)
            }
        showDialog(
            DownloadUiUtils.getCancelOrDeleteDownloadDialogUiModel(
                action, resources, isDelete, getTitle()
            )
        )
    }

    private fun showTryAgainDownloadDialog() {
        showDialog(
            DownloadUiUtils.getTryAgainDownloadDialogUiModel(
                Action1{
                    when (it) {
                        // Positive retries by resuming the download; negative cancels it and
                        // routes failures to onError.
                        ButtonAction.POSITIVE -> pauseOrResumeDownload()
                        ButtonAction.NEGATIVE -> downloadUiActions.cancelDownload()
                            ?.subscribeWith(CommonSubscribers.Completables.listenToError(::onError))
                            ?.addTo(disposable)
                        else -> {
                        }
                    }
                }, resources, getTitle()
            )
        )
    }

    private fun pauseOrResumeDownload() {
        // Errors are swallowed here, so a failed pause or resume shows no dialog and does not
        // redraw.
        downloadUiActions.pauseOrResumeDownload()
            ?.subscribeWith(CommonSubscribers.Completables.doNothingOnError())
            ?.addTo(disposable)
    }

    private fun showDownloadErrorDialog() {
        showDialog(DownloadUiUtils.getShowDownloadErrorDialogUiModel(resources))
    }

    private fun showMediaAlreadyDownloadedDialog(download: Download?) {
        showDialog(DownloadUiUtils.getMediaAlreadyDownloadedUiModel(resources, download?.title))
    }

    private fun showVideoQualityWarningDialog() {
        showDialog(
            DownloadUiUtils.getVideoQualityDialogUiModel(
                Action1 { action ->
                    if (action === ButtonAction.POSITIVE) {
                        downloadUiActions.openSettingsPage()
                    }
                },
                resources,
                itemTitle
            )
        )
    }

    private fun onError(error: Throwable) {
        // Integrity exceptions are dropped silently, with no log, dialog or redraw.
        if (error !is DownloadIntegrityException) {
            AxisLogger.instance().e("Action failed : ", error)
            // ExoPlayer reasons map to their own dialogs, other ExoPlayer reasons show none, and
            // any other error shows the generic error dialog.
            when (error) {
                is ExoPlayerDownloadException ->
                    when (error.reason) {
                        ExoPlayerDownloadException.Reason.NO_VIDEO_TRACKS_SELECTED -> showVideoQualityWarningDialog()
                        ExoPlayerDownloadException.Reason.MEDIA_ALREADY_DOWNLOADED -> showMediaAlreadyDownloadedDialog(
                            error.download
                        )
                        ExoPlayerDownloadException.Reason.INSUFFICIENT_FREE_SPACE -> showInsufficientMemoryWarning()
                        else -> {
                        }
                    }
                else -> showDownloadErrorDialog()
            }
            // Redraws so the widget reflects the state left by the failed action.
            updateDownloadState()
        }
    }

    private fun showMobileDataWarningIfRequiredAndDownload() {
        // The warning dialog does not block: validation is registered whether or not it is shown.
        if (downloadUiActions.showMobileDownloadWarningDialog()) {
            showDialog(
                DownloadUiUtils.getWaitingForWifiToDownloadDialogUiModel(
                    resources
                ) { action ->
                    if (action === ButtonAction.POSITIVE) {
                        downloadUiActions.openSettingsPage()
                    }
                })
        }
        downloadUiActions.registerDownloadContentValidation(listenToPlaybackValidation())
    }

    private fun listenToPlaybackValidation(): Action2<Boolean, Pair<Boolean, String>> {
        // The Pair argument is ignored; isValid is compared to true, so a null from Java counts as
        // invalid.
        val validationListener = Action2<Boolean, Pair<Boolean, String>>{ isValid, _ ->
            if (isValid == true && downloadUiActions.isDownloadMediaMetaAvailable) {
                downloadItem()
                return@Action2
            }
            if (isValid == true) {

                // Valid content without metadata explains why: a missing SD file points to video
                // quality settings, any other ready-files case to a generic error.
                if (downloadUiActions.playbackLookupState === PlaybackLookupState.PLAYBACK_FILES_READY) {
                    if (downloadUiActions.isSdFileUnavailable) {
                        showVideoQualityWarningDialog()
                    } else {
                        showDownloadErrorDialog()
                    }
                }
                updateDownloadState()
            } else {
                // Invalid content shows the pending button rather than the current state.
                updateLayoutState(R.id.btn_download_pending, true)
            }
        }
        // Analytics fire when the listener is built, i.e. on each start tap, before any validation
        // result.
        downloadUiActions.triggerDownloadAnalytics()
        return validationListener
    }

    private fun showDialog(dialogUiModel: MessageDialogUiModel) {
        // Whatever subscribes to the bus shows the dialog; this view only posts the model.
        RxEventBus.getInstance().postShowMessageDialog(dialogUiModel)
    }

    /**
     * views is the set updateLayoutState toggles; the progress bar is in it too, so it hides in
     * every non-progress state.
     */
    private class ViewWrapper(val views: List<View>, val progressBar: ProgressBar) {
        companion object {
            fun fromBinding(binding: DownloadCtaBinding): ViewWrapper {
                // The progress bar is bound from the same root, so it must exist inside the
                // inflated layout.
                val progressBinding = DownloadCtaProgressSmallBinding.bind(binding.root)

                return ViewWrapper(
                    listOf(
                        binding.btnDownloadReadySmall,
                        binding.btnDownloadPause,
                        binding.btnDownloadError,
                        binding.btnDownloadCompletedSmall,
                        binding.btnDownloadCompletedMoreOptions,
                        binding.btnDownloadPending,
                        progressBinding.pbDownloadInProgress
                    ),
                    progressBinding.pbDownloadInProgress
                )
            }

            /**
             * The hero set has no more-options button, which is fine because MY_DOWNLOADS always
             * inflates the list layout.
             */
            fun fromBinding(binding: DownloadCtaDhHeroBinding): ViewWrapper {
                val progressBinding = DownloadCtaProgressBinding.bind(binding.root)

                return ViewWrapper(
                    listOf(
                        binding.btnItemDetailDownload,
                        binding.btnDownloadPause,
                        binding.btnDownloadError,
                        binding.btnDownloadCompleted,
                        binding.btnDownloadPending,
                        progressBinding.pbDownloadInProgress
                    ),
                    progressBinding.pbDownloadInProgress
                )
            }
        }
    }
}
