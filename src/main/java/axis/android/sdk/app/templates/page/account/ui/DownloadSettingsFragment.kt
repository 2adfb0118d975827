/*
 * Shows the download settings page, reading the network preference, video quality, storage use and
 * whether anything can be deleted from an injected view model, and writing the user's choices back
 * to it. Quality selection and delete confirmation are posted as dialog requests on the
 * RxEventBus, each carrying a callback that updates the model and then refreshes the matching
 * label. Subscriptions go into the inherited disposables container. Every requireBinding read
 * throws while binding is null, so setupLayout and the update helpers depend on onCreateView
 * having inflated the layout first.
 */
package axis.android.sdk.app.templates.page.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.util.Pair

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentDownloadSettingsBinding
import axis.android.sdk.app.downloads.ui.DownloadUiUtils
import axis.android.sdk.app.templates.page.account.viewmodels.DownloadSettingsViewModel
import axis.android.sdk.app.templates.page.base.BaseStaticPageFragment
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.playback.model.VideoQuality
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.common.util.ControlAssistance
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar

import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.addTo

import java.util.Locale

import javax.inject.Inject

/**
 * Fragment class for showing download settings
 */
class DownloadSettingsFragment : BaseStaticPageFragment() {
    /**
     * Stays null until onCreateView inflates the layout; requireBinding's checkNotNull throws
     * IllegalStateException if it is read before then.
     */
    private var binding: FragmentDownloadSettingsBinding? = null
    private val requireBinding
        get() = checkNotNull(binding)

    /**
     * Must be injected before onCreateView, because setupLayout reads it straight away.
     */
    @Inject
    lateinit var settingsViewModel: DownloadSettingsViewModel
    override var pageToolBar: Toolbar? = null

    override var appBar: AppBarLayout? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_download_settings
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDownloadSettingsBinding.inflate(inflater, container, false)
        // Called right after inflation, so pageToolBar and appBar are already assigned when the
        // root view is returned.
        setupLayout()
        return requireBinding.root
    }

    override fun setupLayout() {
        pageToolBar = requireBinding.toolbar
        appBar = requireBinding.appbarLayout
        // The stored value is applied before the listener is attached, so restoring it does not
        // call setNetworkPreferenceType.
        requireBinding.networkToggle.isChecked= settingsViewModel.networkPreference
        requireBinding.networkToggle.setOnCheckedChangeListener { _, isChecked ->
            settingsViewModel.setNetworkPreferenceType(isChecked)
            updateNetworkStatus()
        }

        requireBinding.videoPreference.setOnClickListener { onVideoLayoutClick() }

        requireBinding.txtDeleteDownloads.setOnClickListener { onDeleteDownloads() }
        requireBinding.deleteDownloads.show(settingsViewModel.isItemAvailableForDelete)
        updateNetworkStatus()
        updateQualityStatus()
        updateStorageStatus()
        // Each emission from the download updates stream redraws the storage bar; errors are only
        // logged.
        settingsViewModel.getDownloadUpdates().subscribe(
            { updateStorageStatus() }
        ) { throwable: Throwable -> AxisLogger.instance().e(throwable) }.addTo(disposables)
    }

    private fun onVideoLayoutClick() {
        // Sends the current quality together with a callback; the callback ignores which button
        // was pressed and stores whatever quality the pair carries.
        RxEventBus.getInstance()
                .postShowDownloadQualityDialog(
                    Pair<Consumer<Pair<ButtonAction, VideoQuality>>, VideoQuality?>(
                        Consumer { buttonActionStringPair: Pair<ButtonAction, VideoQuality> ->
                            updateQualityPreference(
                                buttonActionStringPair
                            )
                        }, settingsViewModel.qualityPreference
                    )
                )
    }

    private fun onDeleteDownloads() {
        RxEventBus.getInstance()
                .postShowMessageDialog(
                        DownloadUiUtils.getDeleteOrCancelAllDialogUiModel(
                                Action1 { buttonAction: ButtonAction ->
                                    if (buttonAction == ButtonAction.POSITIVE) {
                                        // Only a POSITIVE button shows the spinner and starts the
                                        // deletion; any other action does nothing.
                                        requireBinding.deleteProgressBar.show()
                                        deleteDownloads()
                                    }
                                },
                                resources, true, getString(R.string.downloads).toLowerCase(Locale.getDefault()))
                )
    }

    private fun updateNetworkStatus() {
        requireBinding.networkType.text = getString(
            if (settingsViewModel.networkPreference) R.string.txt_default_network else R.string.txt_network_data)
    }

    private fun updateQualityStatus() {
        requireBinding.videoType.text =qualityPreferenceString
    }

    private fun updateStorageStatus() {
        // Max is total internal space, primary progress is used space, and secondary progress is
        // used plus app space, all cut to Int. For example, 100 total, 40 used and 5 app gives
        // progress 40 and secondary progress 45.
        requireBinding.indicator.max = ControlAssistance.getInternalStorageSpace().toInt()
        requireBinding.indicator.progress = ControlAssistance.getInternalUsedSpace().toInt()
        requireBinding.indicator.secondaryProgress = (ControlAssistance.getInternalUsedSpace() + ControlAssistance.getAppSpace(requireContext())).toInt()
    }

    private fun updateQualityPreference(buttonActionStringPair: Pair<ButtonAction, VideoQuality>) {
        // The !! throws NullPointerException if the pair arrives with a null quality.
        settingsViewModel.qualityPreference = buttonActionStringPair.second!!
        updateQualityStatus()
    }

    /**
     * When the deletion completes, updateUi runs; an error goes to updateErrorDownload, whose
     * Snackbar action calls this method again to retry.
     */
    private fun deleteDownloads() {
        settingsViewModel.deleteAll()
            .doOnComplete{ updateUi() }
            .subscribeWith(CommonSubscribers.Completables.listenToError { updateErrorDownload() })
            .addTo(disposables)
    }

    private fun updateErrorDownload() {
        // Skips all UI work once the fragment's view is gone, because requireBinding would fail
        // after that point.
        if (view != null) {
            requireBinding.deleteProgressBar.hide()
            // Duration 0 equals Snackbar.LENGTH_LONG.
            Snackbar.make(requireBinding.root, R.string.snackbar_msg_delete_fail, 0)
                .setAction(R.string.snackbar_msg_delete_action) { deleteDownloads() }
                .show()
        }
    }

    private fun updateUi() {
        requireBinding.deleteProgressBar.hide()
        Snackbar.make(requireBinding.root, R.string.snackbar_msg_delete_success, 0).show()
        // Hides the delete row after success, so a second delete-all cannot be started from this
        // screen until the layout is set up again.
        requireBinding.deleteDownloads.hide()
    }

    /**
     * HIGH and STANDARD map to their labels; any other quality returns null, which leaves the
     * videoType text empty.
     */
    private val qualityPreferenceString: String?
        get() {
            when (settingsViewModel.qualityPreference) {
                VideoQuality.HIGH -> return getString(R.string.txt_quality_high)
                VideoQuality.STANDARD -> return getString(R.string.txt_default_quality)
                else -> {}
            }
            return null
        }

}
