/*
 * Supplies an image page entry with a link and caption read from its page-entry properties, plus a
 * row padding value that callers set.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewmodel

import axis.android.sdk.app.templates.pageentry.ImageEntryViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class Ed1ViewModel(
    page: Page,
    pageEntry: PageEntry,
    contentActions: ContentActions
) : ImageEntryViewModel(page, pageEntry, contentActions) {

    var rowPadding: Int = 0

    /**
     * Opens whatever the getLink override below returns, which may be null.
     */
    fun openPage() = openPage(getLink())

    override fun getLink(): String?
        = pageEntryProperties.getStringPropertyValue(PropertyKey.LINK)

    val caption: String?
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.CAPTION)
}
