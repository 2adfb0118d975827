/*
 * Private copies of the four PlaybackErrorCode numbers as top-level constants.
 */
package axis.android.sdk.common.playback

private val CONSTANT_NUMBER_8009 = 8009
private val CONSTANT_NUMBER_8012 = 8012
private val CONSTANT_NUMBER_8007 = 8007
private val CONSTANT_NUMBER_8001 = 8001
