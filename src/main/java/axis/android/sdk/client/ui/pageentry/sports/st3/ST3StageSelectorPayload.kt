/*
 * Wraps a selected stage number in a single-field data class.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

data class ST3StageSelectorPayload(val selectedStage: Int)
