/*
 * Shows a download summary panel whose visibility and text follow the view model's current
 * DownloadPanelUiModel. onCreate builds the view model from the injected factory and listens for
 * connectivity changes. onViewCreated draws the current model, hides the panel while offline, and
 * redraws it on each download update only while online. Every subscription goes into the inherited
 * disposables, and the binding exists only between onCreateView and onDestroyView. Clicks go to
 * the view model, but the panel first hides itself once every download in the session has
 * completed.
 */
package axis.android.sdk.app.downloads.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentDownloadsPanelBinding
import axis.android.sdk.app.downloads.model.DownloadPanelUiModel
import axis.android.sdk.app.downloads.viewmodel.DownloadPanelViewModel
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.network.ConnectivityModel
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import javax.inject.Named

class DownloadPanelFragment : BaseFragment() {

    @Inject
    @Named("DownloadPanelViewModel")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int = R.layout.fragment_downloads_panel

    private var _binding: FragmentDownloadsPanelBinding? = null

    private val binding get() = _binding!!

    lateinit var downloadPanelViewModel: DownloadPanelViewModel

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment and built by the injected factory, so
        // injection must have run before this line or the lateinit field throws.
        downloadPanelViewModel = ViewModelProvider(this, viewModelFactory)[DownloadPanelViewModel::class.java]
        // Each connectivity state goes to onConnectivityChanged, which reads the binding. Errors
        // are logged instead of being rethrown, so the stream ends without crashing the fragment.
        downloadPanelViewModel.connectivityUpdates
                .subscribe({
                    onConnectivityChanged(it)
                }, { AxisLogger.instance().e(it) })
                .addTo(disposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentDownloadsPanelBinding.inflate(inflater, container, false)

        binding.root.setOnClickListener {
            handleOnClick()
        }

        return binding.root
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The current model is drawn first so the panel has content before any update arrives. The
        // offline check runs afterwards because updateUi may have just made the root visible.
        updateUi(downloadPanelViewModel.downloadPanelUiModel)
        if (!downloadPanelViewModel.isOnline()) {
            binding.root.hide()
        }
        // While offline, updates are dropped and the panel stays hidden. On reconnect,
        // onConnectivityChanged restores the panel from the latest model.
        downloadPanelViewModel.getDownloadUpdates()
                .filter { downloadPanelViewModel.isOnline() }
                .subscribe({
                    // The emitted value is ignored, and the panel is rebuilt from the view model's
                    // current model instead.
                    updateUi(downloadPanelViewModel.downloadPanelUiModel)
                }, { AxisLogger.instance().e(it) })
                .addTo(disposables)
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view be released. Any later use of binding fails its
        // non-null assertion.
        _binding = null
    }

    fun handleOnClick(){
        // The panel is hidden before the view model is told about the click, and only when all
        // downloads in the session have completed.
        if (downloadPanelViewModel.isAllCompletedPerSession) {
            binding.root.hide()
        }
        downloadPanelViewModel.onClick()
    }

    private fun onConnectivityChanged(state: ConnectivityModel.State) {
        // Any state other than DISCONNECTED redraws the panel from the latest model. That model's
        // isVisible flag, and not connectivity, then decides whether the panel shows.
        if (state === ConnectivityModel.State.DISCONNECTED) {
            binding.root.hide()
        } else {
            updateUi(downloadPanelViewModel.downloadPanelUiModel)
        }
    }

    /**
     * Visibility is set first, and the text, progress and icon follow. For example, a model with
     * isError true shows the error drawable, and any other model shows the right arrow.
     */
    private fun updateUi(downloadPanelUiModel: DownloadPanelUiModel) {
        showOrHideDownloadPanelView(downloadPanelUiModel)

        binding.txtDownloadPanelHeading.text = downloadPanelUiModel.heading
        binding.txtDownloadPanelSubHeading.show(!downloadPanelUiModel.isSubHeadingHidden)
        binding.txtDownloadPanelSubHeading.text = downloadPanelUiModel.subHeading

        // The second argument asks for the change to the new progress value to be animated.
        binding.pbDownloadPanelItemProgress.setProgress(downloadPanelUiModel.progress, true)

        binding.imgDownloadPanelCurrentState.setBackgroundResource(if (downloadPanelUiModel.isError)
            R.drawable.ic_download_error_transparent else R.drawable.ic_arrow_right)
    }

    private fun showOrHideDownloadPanelView(downloadPanelUiModel: DownloadPanelUiModel) {
        binding.root.show(downloadPanelUiModel.isVisible)
    }
}
