/*
 * Prepares a Page for display around its profile-list rows, always changing the given Page in
 * place. getIds collects the ids of profile lists. reformatItemsListIntoPageEntries takes item
 * lists: with none, it strips profile rows; otherwise it swaps in item lists whose id matches an
 * entry's list, and drops rows whose matching item list is empty. findFirstFocusableRowPosition
 * and addSignOutEntryToPageIfNeeded work only on the entries' templates.
 */
package axis.android.sdk.client.ui.page

import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.util.isNotAccountHeaderRow
import axis.android.sdk.client.util.isD4RowWithoutTrailer
import axis.android.sdk.client.util.isProfileList
import axis.android.sdk.client.util.isSt3Row
import axis.android.sdk.client.util.signOutEntryMissing
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

internal object PageViewModelHelper {

    /**
     * Entry list ids come first, in entry order, then the page's own list id if its meta flags a
     * profile list; duplicates are kept.
     */
    fun getIds(page: Page): List<String> {
        val entryWithId: MutableList<String> = ArrayList()

        for (pageEntry in page.entries) {
            if (pageEntry.list != null && pageEntry.isProfileList()) {
                entryWithId.add(pageEntry.list.id)
            }
        }
        if (page.list != null && page.list.listMeta != null && page.list.listMeta.isProfileList) {
            entryWithId.add(page.list.id)
        }

        return entryWithId
    }

    /**
     * Drops profile-list rows except ST3 rows, and drops D4 rows that isD4RowWithoutTrailer flags
     * for this page; the filtered list replaces page.entries.
     */
    private fun filterOutNonAnonymousEntries(page: Page) {
        page.entries = page.entries
            .asSequence()
            .filterNot { pageEntry ->
                pageEntry.list != null && pageEntry.isProfileList() && !pageEntry.isSt3Row()
            }
            .filterNot { pageEntry ->
                pageEntry.isD4RowWithoutTrailer(page)
            }
            .toList()
    }

    fun reformatItemsListIntoPageEntries(itemLists: List<ItemList>, page: Page): Page {
        // With no item lists to merge, the profile rows are filtered out instead.
        if (itemLists.isEmpty()) {
            //preFilter profile rows
            filterOutNonAnonymousEntries(page)
        } else {
            addItemListToPageEntries(itemLists, page)
        }
        return page
    }

    private fun addItemListToPageEntries(itemLists: List<ItemList>, page: Page?) {
        // Removals go to this copy so the forEach over the original entries is never modified
        // mid-iteration; the copy replaces page.entries at the end.
        val entries = page?.entries?.toMutableList()
        page?.entries?.forEach { pageEntry ->
            for (itemList: ItemList in itemLists) {
                if (pageEntry.list != null && pageEntry.list.id == itemList.id) {
                    // An empty item list removes the row instead of being assigned, unless the row
                    // is an account header row.
                    if (!removePositionIfItemListIsEmpty(pageEntry, itemList, entries)) {
                        pageEntry.list = itemList
                    }
                }
                // Independently of the entry, the page-level list is replaced whenever its id
                // matches.
                if (page?.list != null && page.list?.id == itemList.id) {
                    page.list = itemList
                }
            }
        }
        page?.entries = entries
    }

    /*
     * Removes the entry from the page when its item list is empty, unless it is an account header row.
     */
    private fun removePositionIfItemListIsEmpty(
        item: PageEntry,
        itemList: ItemList,
        entries: MutableList<PageEntry>?
    ): Boolean {
        // Returns true only when the entry was removed, telling the caller to skip assigning the
        // empty list.
        return if (item.isNotAccountHeaderRow() && itemList.items.isEmpty()) {
            entries?.remove(item)
            true
        } else {
            false
        }
    }

    /**
     * Returns the index of the first entry whose template is not H_10, H_11, LH_1, LH_2 or LH_3.
     * It returns 0 for a null page or null entries, and -1 when entries is empty or every entry
     * uses one of those templates. Example: templates [H_10, LH_1, X] give 2.
     */
    fun findFirstFocusableRowPosition(page: Page?): Int {
        val templatesToPass = arrayOf(
            PageEntryTemplate.H_10.templateValue,
            PageEntryTemplate.H_11.templateValue,
            PageEntryTemplate.LH_1.templateValue,
            PageEntryTemplate.LH_2.templateValue,
            PageEntryTemplate.LH_3.templateValue
        ).toList()
        var rowPositionToSelect = 0
        val entries = page?.entries ?: return rowPositionToSelect
        entries.forEach { pageEntry ->
            if (!templatesToPass.contains(pageEntry.template)) {
                return rowPositionToSelect
            }
            rowPositionToSelect++
        }
        return -1
    }

    /**
     * Does nothing for a null page or null entries.
     */
    fun addSignOutEntryToPageIfNeeded(page: Page?) {
        page?.let {
            page.entries?.let { entries ->
                if (entries.signOutEntryMissing()) {
                    // The new entry gets the SIGN_OUT template and an id from
                    // StringUtils.getRandomSaltString(7), and goes at the end of the list.
                    val signOutPageEntry = PageEntry()
                    signOutPageEntry.id = StringUtils.getRandomSaltString(7)
                    signOutPageEntry.template = PageEntryTemplate.SIGN_OUT.toString()
                    entries.add(signOutPageEntry)
                }
            }
        }
    }
}
