/*
 * Arc start angle at the top of the canvas, plus the full-circle sweep.
 */
package axis.android.sdk.uicomponents.widget

internal const val START_ANGLE_POINT= -90
internal const val FULL_CIRCLE_DEGREES = 360.0f
