/*
 * Holds a stage's id and title, either of which may be null.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

data class StageEntry(val id: String?, val title: String?)
