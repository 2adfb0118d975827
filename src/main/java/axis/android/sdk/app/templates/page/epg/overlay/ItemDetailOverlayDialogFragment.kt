/*
 * Shows one scheduled EPG item's details in a dialog, identified by a schedule GUID stored in the
 * fragment arguments by newInstance. Injection happens in onAttach. onViewCreated then wires the
 * click listeners and subscribes to the view model's dialogStateRelay before asking it to load.
 * The loading, error and content states respectively show the progress bar, dismiss the dialog, or
 * populate metadata, image and buttons. The isTablet flag is set in onCreate and decides between
 * fullscreen and percentage width, the image size, and whether the buttons stretch.
 */
package axis.android.sdk.app.templates.page.epg.overlay

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.FragmentItemDetailOverlayBinding
import axis.android.sdk.client.ui.dialogs.BaseDialogFragment
import axis.android.sdk.client.ui.page.epg.overlay.DialogViewState
import axis.android.sdk.client.ui.page.epg.overlay.ItemDetailOverlayDialogViewModel
import axis.android.sdk.client.ui.page.epg.overlay.ItemDetailOverlayUiUtils
import axis.android.sdk.client.util.PageUiUtils
import axis.android.sdk.common.util.FragmentUtils
import axis.android.sdk.uicomponents.UIContent
import axis.android.sdk.uicomponents.UIError
import axis.android.sdk.uicomponents.UILoading
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import dagger.android.support.AndroidSupportInjection
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ItemDetailOverlayDialogFragment : BaseDialogFragment<DialogViewState>(), View.OnClickListener {

    companion object {
        const val TAG_ITEM_DETAIL_OVERLAY_DIALOG = "item_detail_overlay"
        private const val KEY_SCHEDULE_GUID = "schedule_guid"

        @JvmStatic
        fun newInstance(scheduleGuid: String): ItemDetailOverlayDialogFragment {
            val fragment = ItemDetailOverlayDialogFragment()
            val args = Bundle()
            with(args) {
                putString(KEY_SCHEDULE_GUID, scheduleGuid)
            }
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentItemDetailOverlayBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModel: ItemDetailOverlayDialogViewModel

    private lateinit var scheduleGuid: String
    /**
     * Computed once in onCreate, then read by onResume, bindItemImage and bindActionButtons.
     */
    private var isTablet: Boolean = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return getNoTitleWindow(super.onCreateDialog(savedInstanceState))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isTablet = requireContext().isTablet()
        // Set fullscreen for non tablet devices
        if (!isTablet) {
            setFullscreen()
        }
    }

    override fun onAttach(context: Context) {
        // Injection must come before any use of viewModel, which is first touched in loadData.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()
        if (isTablet) {
            val stringOverlayWidth = requireContext().getString(R.string.item_detail_overlay_width_percent)
            setWidthPercentage(stringOverlayWidth.toDouble())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentItemDetailOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding stops the fragment holding onto destroyed views.
        _binding = null
        super.onDestroyView()
    }

    override fun getAnimationStyle() = R.style.DialogEpisodeDescAnimation

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
        // Listeners are attached before loading, so the buttons are wired before any content is
        // shown.
        loadData()
    }

    /**
     * Every click ends in dismiss. The close button matches neither branch and only dismisses.
     */
    override fun onClick(view: View) {
        if (view == binding.actionsContainer.watchNowButton) viewModel.onWatchNowClicked()
        else if (view == binding.actionsContainer.moreDetailsButton) viewModel.onMoreDetailsClicked()
        dismiss()
    }

    override fun onPrePopulate() {
    }

    override fun onPopulate(state: DialogViewState) {
        with(binding.itemMetadata) {
            titleTextView.setTextWithVisibility(state.title)
            episodeTextView.setTextWithVisibility(state.episodeDescription)
            classificationTextView.setTextWithVisibility(state.classificationRating)
            durationTextView.setTextWithVisibility(ItemDetailOverlayUiUtils.getDuration(requireContext(), state.duration))
            genreListTextView.setTextWithVisibility(ItemDetailOverlayUiUtils.getGenres(state.genres, requireContext()))
        }
        binding.descriptionTextView.setTextWithVisibility(state.description)
        bindItemImage(state)
        bindActionButtons(state)
    }

    override fun onPopulateError(error: String) {
    }

    override fun onPostPopulate() {
    }

    override fun retrieveArgumentBundle() {
        // Throws IllegalArgumentException if the schedule GUID argument is missing.
        scheduleGuid = requireNotNull(FragmentUtils.getStringArg(this, KEY_SCHEDULE_GUID))
    }

    private fun setupLayout() {
        // Assign click listener
        with(binding) {
            closeButton.setOnClickListener(this@ItemDetailOverlayDialogFragment)
            actionsContainer.watchNowButton.setOnClickListener(this@ItemDetailOverlayDialogFragment)
            actionsContainer.moreDetailsButton.setOnClickListener(this@ItemDetailOverlayDialogFragment)
        }
    }

    private fun loadData() {
        compositeDisposable.apply {
            // The subscription is made before viewModel.loadData so that states emitted by the
            // load reach this observer. It is added to compositeDisposable so it can be disposed
            // together with the others.
            viewModel.dialogStateRelay.subscribe { state ->
                when (state) {
                    is UILoading -> {
                        binding.progressBar.show()
                    }
                    is UIError -> {
                        binding.progressBar.hide()
                        // A load error closes the overlay instead of showing a message.
                        dismiss()
                    }
                    is UIContent -> {
                        binding.progressBar.hide()
                        // The content container is revealed only once content arrives.
                        binding.contentContainer.show()
                        onPopulate(state.data)
                    }
                    else -> {}
                }
            }.addTo(this)
        }
        viewModel.loadData(scheduleGuid)
    }

    private fun bindItemImage(state: DialogViewState) {
        if (PageUiUtils.isImageAvailable(state.imageType, state.images)) {
            binding.itemImageView.show()
            val imageSize = if (isTablet) {
                requireContext().getDimensionPx(R.dimen.item_detail_overlay_image_width)
            } else {
                // On phones the image spans the screen minus padding on both sides, e.g. screen
                // width 1080 px and padding 48 px give 1080 - 96 = 984 px.
                requireContext().getScreenWidth() - requireContext().getDimensionPx(R.dimen.item_detail_overlay_content_horizontal_padding) * 2
            }
            binding.itemImageView.loadImage(state.images, state.imageType, imageSize)
        } else {
            binding.itemImageView.hide()
        }
    }

    private fun bindActionButtons(state: DialogViewState) {
        with(binding.actionsContainer) {
            val isEnabled = state.entitledToStream
            // Watch now appears only when the user is entitled to stream. More details is always
            // visible.
            watchNowButton.show(isEnabled)
            moreDetailsButton.show()
            // Stretching applies only on phones, and only when both buttons are visible. With a
            // single button it keeps its fixed width.
            val stretch = !isTablet && isEnabled
            stretchButton(watchNowButton, stretch)
            stretchButton(moreDetailsButton, stretch)
        }
    }

    private fun stretchButton(button: View, stretch: Boolean) {
        val params = button.layoutParams as LinearLayout.LayoutParams
        if (stretch) {
            // Width 0 with weight 1 makes the LinearLayout split the row evenly between the
            // weighted buttons. Otherwise each button takes a fixed dimension width with no
            // weight.
            params.width = 0
            params.weight = 1f
        } else {
            params.width = requireContext().getDimensionPx(R.dimen.item_detail_overlay_button_width)
            params.weight = 0f
        }
        // Reassigning layoutParams makes the view request a new layout so the changes take effect.
        button.layoutParams = params
    }
}
