/*
 * The content state, which carries the data that the UI shows.
 */
package axis.android.sdk.uicomponents

class UIContent<T>(val data: T) : UIState<T>()
