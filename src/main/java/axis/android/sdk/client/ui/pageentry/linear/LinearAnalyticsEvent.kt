/*
 * Names the two linear playback analytics events: play and pause.
 */
package axis.android.sdk.client.ui.pageentry.linear

enum class LinearAnalyticsEvent {
    PLAY,
    PAUSE
}
