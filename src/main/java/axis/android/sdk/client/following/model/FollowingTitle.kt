/*
 * Title entry among FollowingEntry values; its text is held as an Int.
 */
package axis.android.sdk.client.following.model

data class FollowingTitle(val text: Int) : FollowingEntry()
