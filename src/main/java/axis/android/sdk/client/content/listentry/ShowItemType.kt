package axis.android.sdk.client.content.listentry

/**
 * The item type a show-based list returns ("show_item_type") or includes in its list data, e.g.
 * continue watching by episode.
 */
enum class ShowItemType constructor(private val value: String) {
    EPISODE("episode"),
    SHOW("show"),
    SEASON("season");

    /**
     * Returns the API value, such as "episode", not the constant name.
     */
    override fun toString() = value
}
