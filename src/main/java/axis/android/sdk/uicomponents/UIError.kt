/*
 * The error state, which holds the throwable that caused the failure.
 */
package axis.android.sdk.uicomponents

class UIError(val throwable: Throwable) : UIState<Nothing>()
