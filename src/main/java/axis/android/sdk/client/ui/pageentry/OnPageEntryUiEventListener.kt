/*
 * Contract for receiving PageEntryUiEvent instances raised by page rows.
 */
package axis.android.sdk.client.ui.pageentry

interface OnPageEntryUiEventListener {
	fun onPageEntryUiEvent(pageEntryUiEvent: PageEntryUiEvent)
}
