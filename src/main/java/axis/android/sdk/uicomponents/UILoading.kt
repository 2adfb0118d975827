/*
 * The loading state, a single object that fits any UIState type.
 */
package axis.android.sdk.uicomponents

object UILoading : UIState<Nothing>()
