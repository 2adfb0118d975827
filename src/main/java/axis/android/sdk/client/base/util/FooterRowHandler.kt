package axis.android.sdk.client.base.util

import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.service.model.PageEntry

/**
 * Handles logic of adding/removing last rows, such as
 * Page Bottom
 */
interface FooterRowHandler {

    val bottomRowTemplate: PageEntryTemplate

    fun addToBottom(pageEntry: PageEntry)

    fun removeBottom()

    /**
     * True only when the bottom row template is PAGE_BOTTOM; every other template counts as not
     * added.
     */
    val isBottomEntryAdded: Boolean
        get() = bottomRowTemplate == PageEntryTemplate.PAGE_BOTTOM

    val pageTemplate: PageTemplate
}
