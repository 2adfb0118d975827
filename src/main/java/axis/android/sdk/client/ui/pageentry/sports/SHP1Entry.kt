/*
 * Holds the data for one SHP1 large-list row (tags, follow state, item id and image bounding)
 * together with the page entry and page it belongs to.
 */
package axis.android.sdk.client.ui.pageentry.sports

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class SHP1Entry(
    val tags: List<String>,
    val isFollowing: Boolean,
    val itemId: String,
    val imageBounding: CustomFieldsHelper.ImageBounding,
    override val pageEntry: PageEntry,
    override val page: Page,
) : LargeListEntry {

    companion object {
        private val IMAGE_TYPES = listOf(
            "square", "logo"
        )
    }

    override val type: LargeListEntryType
        get() = LargeListEntryType.SHP1

    /**
     * Checks IMAGE_TYPES in order, so a map holding both "square" and "logo" yields "square";
     * returns null when neither key is present.
     */
    fun pickLogoImageType(images: Map<String, String>): String? {
        return IMAGE_TYPES.firstOrNull { key -> images.containsKey(key) }
    }
}
