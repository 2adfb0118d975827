/*
 * Defines a sealed set of UI events raised by page rows. Each event carries its originating
 * PageRow so a listener can tell which row acted, and some subclasses add sort, rating or
 * focus-position data.
 */
package axis.android.sdk.client.ui.pageentry

import axis.android.sdk.client.ui.pageentry.cs.SortFilterType

sealed class PageEntryUiEvent(val pageRow: PageRow) {
	class CsFilterListUiEvent(pageRow: PageRow, val sorting: SortFilterType, val maxRating: String) :
		PageEntryUiEvent(pageRow)
	class CsClearFiltersUiEvent(pageRow: PageRow) : PageEntryUiEvent(pageRow)
	class CsPaginationUiEvent(pageRow: PageRow) : PageEntryUiEvent(pageRow)
	class CsHeaderFocusEvent(pageRow: PageRow, val position: Int) : PageEntryUiEvent(pageRow)
	class EsHeaderTitleClickEvent(pageRow: PageRow) : PageEntryUiEvent(pageRow)
}
