package axis.android.sdk.client.util

import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * Helper method that retrieves the only first Stage from a list of Items.
 */
fun PageEntry.getListStages(): List<ItemSummary> = list.items.mapNotNull { item -> item.getStages().takeIf { it.isNotEmpty() }?.let { it.first() } }

/**
 * Assertion of Page Entry Template not supported in the Account Header Rows.
 */
fun PageEntry.isNotAccountHeaderRow(): Boolean = template != PageEntryTemplate.AH_1.toString() && template != PageEntryTemplate.AH_2.toString()

/**
 * Assertion of Page Entry Template
 */
fun PageEntry.isProfileList(): Boolean {
    // Returns true if either the entry's own listMeta or its list's listMeta flags a profile list.
    // A null or false flag falls through to the next check.
    listMeta?.isProfileList?.takeIf { it }?.run {
        return true
    }

    list?.listMeta?.isProfileList?.takeIf { it }?.run {
        return true
    }

    return false
}

/**
 * Assertion of the absence of template Page Entry Sign Out; acts iteratively on each PageEntry
 * of the list to find if it is the Sign Out Template.
 */
fun List<PageEntry>.signOutEntryMissing(): Boolean = none { it.template == PageEntryTemplate.SIGN_OUT.toString() }

/**
 * The match is case-insensitive against templateValue, unlike the exact toString comparisons
 * above.
 */
fun PageEntry.isSt3Row(): Boolean = template.equals(PageEntryTemplate.ST3.templateValue, true)

/**
 * True only for D_4 rows whose page item has null or empty trailers.
 */
fun PageEntry.isD4RowWithoutTrailer(page: Page): Boolean = template.equals(PageEntryTemplate.D_4.templateValue, true) && page.item.trailers.isNullOrEmpty()

/**
 * Assertion of List of Page Entries available.
 */
fun List<PageEntry>.arePageEntriesAvailable(): Boolean = isNotEmpty()
