/*
 * Lists the watch button variants that each sports event state chooses from.
 */
package axis.android.sdk.client.ui.pageentry.sports

enum class WatchButtonState {
    GONE,
    WATCH,
    WATCH_LIVE,
    SIGN_IN,
    SUBSCRIBE_LIVE,
    SUBSCRIBE
}
