/*
 * Declares how a page adds and removes its final row and reports which template that row uses.
 */
package axis.android.sdk.client.base.util

import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.service.model.PageEntry

/**
 * Handles logic of adding/removing last rows, such as
 * Page Bottom
 */
interface FooterRowHandler {

    fun getBottomRowTemplate(): PageEntryTemplate?

    fun addToBottom(pageEntry: PageEntry)

    fun removeBottom()

    /**
     * True only when the reported bottom template is PAGE_BOTTOM, so a null template yields false.
     */
    val isBottomEntryAdded: Boolean
        get() = getBottomRowTemplate() == PageEntryTemplate.PAGE_BOTTOM

    fun getPageTemplate(): PageTemplate?
}
