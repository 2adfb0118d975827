/*
 * The three cast events: availability gained, availability lost, and invalidation.
 */
package axis.android.sdk.chromecast

enum class ChromecastEvent {
    AVAILABLE,
    UNAVAILABLE,
    INVALIDATE
}
