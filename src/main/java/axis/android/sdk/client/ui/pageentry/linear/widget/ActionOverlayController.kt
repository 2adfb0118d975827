/*
 * Drives one overlay view that shows a single message state at a time for a linear channel:
 * casting, not airing, PIN required, no entitlement, service error or loading. Each public show
 * method builds a title, a description and an optional button label with its click callback, then
 * passes them to showActionOverlay. showActionOverlay first calls resetActionOverlay, which hides
 * every child, and then sets only the parts it was given. The wallpaper image is handed to
 * OverlayImageController, which remembers the last URL it loaded; hideActionOverlay clears that
 * URL so the next show loads the image again.
 */
package axis.android.sdk.client.ui.pageentry.linear.widget

import android.content.Context
import android.view.View
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.Ch1ActionOverlayBinding
import axis.android.sdk.client.ui.pageentry.linear.PinRequestType
import axis.android.sdk.common.playback.CastingStatus
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

class ActionOverlayController(
    val context: Context,
    actionOverlayView: View,
) {

    /**
     * The binding and child views are resolved once and reused by every show call, so the
     * controller must be built with the inflated overlay root view.
     */
    private val binding = Ch1ActionOverlayBinding.bind(actionOverlayView)
    private val titleTextView = binding.overlayTitleTextView
    private val descriptionTextView = binding.overlayDescriptionTextView
    private val actionButton = binding.overlayActionButton
    private val progressBar = binding.overlayProgressBar
    private val overlayImageController = OverlayImageController(binding.overlayImage)

    fun showCastOverlay(
        castingStatus: CastingStatus,
        itemSchedule: ItemScheduleSummary,
        device: String?,
        clickListener: () -> Unit,
    ) {

        // For NotConnected both the description and the button label are empty strings, while the
        // click listener is still passed.
        showActionOverlay(
            itemSchedule = itemSchedule,
            descriptionText = getCastingDescription(castingStatus, device),
            buttonPair = getCastingButtonText(castingStatus) to clickListener,
        )
    }

    fun showNotAiringOverlay() {
        showActionOverlay(
            titleText = context.getString(R.string.epg_schedule_not_airing),
        )
    }

    fun showPinOverlay(
        itemSchedule: ItemScheduleSummary,
        pinRequestType: PinRequestType,
        clickListener: () -> Unit,
    ) {
        // The message depends on whether the schedule or the channel requires the PIN, but the
        // button label is the same for both.
        showActionOverlay(
            itemSchedule = itemSchedule,
            descriptionText = context.getString(
                when (pinRequestType) {
                    PinRequestType.SCHEDULE -> R.string.dlg_schedule_requires_pin_message
                    PinRequestType.CHANNEL -> R.string.dlg_channel_requires_pin_message
                }
            ),
            buttonPair = context.getString(R.string.dlg_enter_pin_message) to clickListener,
        )
    }

    fun showNoEntitlementOverlay() {
        showActionOverlay(
            titleText = context.getString(R.string.ch1_overlay_no_entitlement_title),
            descriptionText = context.getString(R.string.ch1_overlay_no_entitlement_description),
        )
    }

    fun showErrorOverlay(clickListener: () -> Unit) {
        showActionOverlay(
            titleText = context.getString(R.string.ch1_overlay_service_unavailable_title),
            descriptionText = context.getString(R.string.ch1_overlay_service_unavailable_description),
            buttonPair = context.getString(R.string.ch1_overlay_service_unavailable_cta) to clickListener,
        )
    }

    /**
     * After the reset, only the root and the spinner are visible; the title, description, button
     * and image all stay hidden.
     */
    fun showLoading() {
        resetActionOverlay()
        progressBar.show()
    }

    /**
     * Clearing the remembered URL means a later bindImage call with the same wallpaper loads it
     * again instead of skipping the load.
     */
    fun hideActionOverlay() {
        binding.root.hide()
        overlayImageController.resetUrl()
    }

    /**
     * With the defaults, a caller that omits itemSchedule gets no image because bindImage hides it
     * for null, and a caller that omits buttonPair leaves the button hidden with no listener.
     */
    private fun showActionOverlay(
        itemSchedule: ItemScheduleSummary? = null,
        titleText: String = "",
        descriptionText: String = "",
        buttonPair: Pair<String, () -> Unit>? = null,
    ) {
        // The reset must run first so views left visible by an earlier state, such as the error
        // button, do not carry over into this one.
        resetActionOverlay()
        overlayImageController.bindImage(itemSchedule)
        titleTextView.setTextWithVisibility(titleText)
        descriptionTextView.setTextWithVisibility(descriptionText)
        buttonPair?.let { (text, clickListener) ->
            actionButton.setTextWithVisibility(text)
            actionButton.setOnClickListener { clickListener.invoke() }
        }
    }

    /**
     * For example, ConnectedNotCasting gives the watch label, while Connecting gives an empty
     * string and so no action label.
     */
    private fun getCastingButtonText(status: CastingStatus): String =
        when (status) {
            CastingStatus.ConnectedCastingTheSameItem,
            CastingStatus.Connecting,
            CastingStatus.NotConnected,
            -> ""
            CastingStatus.ConnectedNotCasting,
            CastingStatus.ConnectedCastingDifferentItem,
            -> context.getString(R.string.btn_main_action_watch)
        }

    /**
     * The casting and connected states pass the device name as a format argument, and both casting
     * variants share one string.
     */
    private fun getCastingDescription(status: CastingStatus, device: String?): String =
        when (status) {
            CastingStatus.Connecting -> context.getString(R.string.ch1_chromecast_connecting)
            CastingStatus.ConnectedCastingTheSameItem -> context.getString(R.string.ch1_chromecast_casting, device)
            CastingStatus.ConnectedNotCasting -> context.getString(R.string.ch1_chromecast_connected, device)
            CastingStatus.ConnectedCastingDifferentItem -> context.getString(R.string.ch1_chromecast_casting, device)
            CastingStatus.NotConnected -> ""
        }

    private fun resetActionOverlay() {
        binding.root.show()
        overlayImageController.hideImage()
        progressBar.hide()
        titleTextView.hide()
        descriptionTextView.hide()
        actionButton.hide()
        // Clearing the listener stops a hidden button from still calling the previous state's
        // callback.
        actionButton.setOnClickListener(null)
    }
}
