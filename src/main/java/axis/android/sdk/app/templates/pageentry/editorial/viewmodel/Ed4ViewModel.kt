/*
 * Adds text and image alignment, title and description to an image page entry. Each value is read
 * from the entry's page-entry properties on every access.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewmodel

import axis.android.sdk.app.templates.pageentry.ImageEntryViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class Ed4ViewModel(
    page: Page,
    pageEntry: PageEntry,
    contentActions: ContentActions
) : ImageEntryViewModel(page, pageEntry, contentActions) {

    /**
     * Overrides the inherited alignment so that LEFT is the default passed to the
     * TEXT_HORIZONTAL_ALIGNMENT lookup.
     */
    override fun getTextHorizontalAlignment(): PropertyValue
        = pageEntryProperties.getCustomPropertyValue(
            PropertyKey.TEXT_HORIZONTAL_ALIGNMENT,
            PropertyValue.LEFT
        )

    /**
     * Image alignment uses its own key, IMAGE_HORIZONTAL_ALIGNMENT, separate from text alignment,
     * and also defaults to LEFT.
     */
    val imgHorizontalAlignment: PropertyValue
        get() = pageEntryProperties.getCustomPropertyValue(
            PropertyKey.IMAGE_HORIZONTAL_ALIGNMENT,
            PropertyValue.LEFT
        )

    val description: String?
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.DESCRIPTION)

    val title: String?
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.TITLE)
}
