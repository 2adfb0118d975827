package axis.android.sdk.player

/**
 * Size in pixels of the surface the player renders into.
 */
data class PlayerSize(val width: Int, val height: Int)
