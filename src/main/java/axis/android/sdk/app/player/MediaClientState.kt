/*
 * Three casting states: not casting, casting this item, or casting another item.
 */
package axis.android.sdk.app.player

enum class MediaClientState {
    NOT_CASTING,
    CASTING_THE_SAME_ITEM,
    CASTING_DIFFERENT_ITEM
}
