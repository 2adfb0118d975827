/*
 * Kinds of PIN prompt: one for a schedule, one for a channel.
 */
package axis.android.sdk.client.ui.pageentry.linear

enum class PinRequestType {
    SCHEDULE,
    CHANNEL
}
