/*
 * Names the page-loading stages and failure kinds a page load reports.
 */
package axis.android.sdk.client.ui.page

enum class State {
    PRE_CONDITIONS_FAILED,
    PRE_POPULATE,
    POPULATE,
    PAGE_LOADED,
    SERVICE_ERROR,
    UNKNOWN_ERROR,
    OFFLINE_NO_CACHE,
    LOAD_ERROR
}
