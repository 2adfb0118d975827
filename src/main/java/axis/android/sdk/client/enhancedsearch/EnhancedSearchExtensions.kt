/*
 * Classifies page entries by template so search screens can decide how to show each row. Every
 * property converts the entry's template string with PageEntryTemplate.fromString and checks it
 * against fixed template lists. The enhanced-search and static checks also require a non-empty
 * item list, except for templates that carry no items.
 */
package axis.android.sdk.client.enhancedsearch

import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.service.model.PageEntry

object EnhancedSearchExtensions {
    private val ENHANCED_SEARCH_TEMPLATES = listOf(
            PageEntryTemplate.SEARCH_RESULTS_1,
            PageEntryTemplate.SEARCH_RESULTS_2,
            PageEntryTemplate.SEARCH_RESULTS_3,
            PageEntryTemplate.SEARCH_RESULTS_4,
            PageEntryTemplate.SEARCH_RESULTS_5,
            PageEntryTemplate.SEARCH_RESULTS_6,
            PageEntryTemplate.SEARCH_RESULTS_PEOPLE_1,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_1,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_2,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_3,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_4
    )

    /**
     * These are the continuous-scrolling subset of the enhanced-search templates; isSrcsRow checks
     * only membership, never items.
     */
    private val SRCS_TEMPLATES = listOf(
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_1,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_2,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_3,
            PageEntryTemplate.SEARCH_RESULTS_CONTINUOUS_SCROLLING_4)

    /**
     * Rows with these templates show no list items, so containsStaticRows accepts them even when
     * the list is null or empty.
     */
    private val TEMPLATES_WITHOUT_ITEMS = listOf(
            PageEntryTemplate.ED_1,
            PageEntryTemplate.ED_2,
            PageEntryTemplate.ED_3,
            PageEntryTemplate.ED_4,
            PageEntryTemplate.ED_5,
            PageEntryTemplate.PR_1
    )

    /**
     * Joins the plain static templates with TEMPLATES_WITHOUT_ITEMS, which is already set because
     * it is declared earlier in the object.
     */
    private val STATIC_TEMPLATES = ArrayList<PageEntryTemplate>().apply {
        this.addAll(
                listOf(
                        PageEntryTemplate.P_1,
                        PageEntryTemplate.P_2,
                        PageEntryTemplate.T_1,
                        PageEntryTemplate.T_2,
                        PageEntryTemplate.T_3,
                        PageEntryTemplate.TX_1
                )
        )

        this.addAll(TEMPLATES_WITHOUT_ITEMS)
    }

    val PageEntry.containsEnhancedSearchRow: Boolean
        get() = PageEntryTemplate.fromString(this.template)
                .let { pageEntryTemplate ->
                    if (ENHANCED_SEARCH_TEMPLATES.contains(pageEntryTemplate)) {
                        // A null list or null items counts as empty, so a SEARCH_RESULTS_1 row
                        // with no items gives false.
                        return this.list?.items?.isNotEmpty() ?: false
                    }
                    return false
                }

    val PageEntry.containsStaticRows: Boolean
        get() = PageEntryTemplate.fromString(this.template)
                .let { pageEntryTemplate ->
                    if (STATIC_TEMPLATES.contains(pageEntryTemplate)) {
                        // For example, an ED_1 row is true with no items, while a P_1 row needs at
                        // least one item.
                        return if (TEMPLATES_WITHOUT_ITEMS.contains(PageEntryTemplate.fromString(this.template))) {
                            true
                        } else {
                            this.list?.items?.isNotEmpty() ?: false
                        }
                    }
                    return false
                }

    val PageEntry.isSrcsRow: Boolean
        get() = PageEntryTemplate.fromString(this.template)
                .let {
                    return SRCS_TEMPLATES.contains(it)
                }
}
