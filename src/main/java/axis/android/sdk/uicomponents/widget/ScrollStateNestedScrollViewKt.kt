/*
 * Scroll state codes passed to ScrollStateNestedScrollView's listener.
 */
package axis.android.sdk.uicomponents.widget

const val SCROLL_STATE_IDLE = 0
const val SCROLL_STATE_DRAGGING = 1
