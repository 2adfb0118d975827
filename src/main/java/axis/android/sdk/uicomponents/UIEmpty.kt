/*
 * The empty state, a single object that fits any UIState type.
 */
package axis.android.sdk.uicomponents

object UIEmpty : UIState<Nothing>()
