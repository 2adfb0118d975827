/*
 * Wraps a single follow state, the same kind of value as the isFollowing flag on SHP1 rows.
 */
package axis.android.sdk.client.ui.pageentry.sports

data class SHP1Payload(
    val isFollowing: Boolean
)
