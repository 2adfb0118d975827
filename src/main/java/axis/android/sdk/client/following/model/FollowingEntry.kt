/*
 * Sealed base type that FollowingItem and FollowingTitle both extend as entries.
 */
package axis.android.sdk.client.following.model

sealed class FollowingEntry
