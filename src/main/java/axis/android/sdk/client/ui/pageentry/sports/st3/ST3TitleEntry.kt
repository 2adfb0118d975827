/*
 * Describes a title row in a large list, with a required title, an optional tagline and link, and
 * a flag for a top margin.
 */
package axis.android.sdk.client.ui.pageentry.sports.st3

import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

data class ST3TitleEntry(val title: String,
                         val tagline: String?,
                         val link: String?,
                         val hasTopMargin: Boolean,
                         override val pageEntry: PageEntry,
                         override val page: Page)
    : LargeListEntry {
    /**
     * Always ST3_TITLE, marking this entry as a title row.
     */
    override val type: LargeListEntryType
        get() = LargeListEntryType.ST3_TITLE
}
