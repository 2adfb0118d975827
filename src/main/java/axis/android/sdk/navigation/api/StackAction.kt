/*
 * Enumerates stack changes such as push and pop alongside special page outcomes.
 */
package axis.android.sdk.navigation.api

enum class StackAction {
    PUSHED,
    ROOT_PUSHED,
    POPPED,
    PAGE_NOT_FOUND,
    PAGE_EXTERNAL,
    PAGE_WATCH,
    PAGE_WATCH_LIVE,
    PAGE_OFFLINE_PLAYBACK,
    PAGE_LANDING
}
