/*
 * Row contract: a view type plus the page and page entry it belongs to.
 */
package axis.android.sdk.client.base.largelist

import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

interface LargeListEntry {
    val type: LargeListEntryType
    val page: Page
    val pageEntry: PageEntry
}
