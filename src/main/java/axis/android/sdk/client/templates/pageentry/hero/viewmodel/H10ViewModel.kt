/*
 * Supplies display values for a text hero entry: a title-cased heading from the inherited text, a
 * sub-heading, alignment and colors read from the entry properties, and the page's template, key
 * and entries. Every value is a getter, recomputed on each read.
 */
package axis.android.sdk.client.templates.pageentry.hero.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.templates.pageentry.TextEntryViewModel
import axis.android.sdk.client.ui.page.PageTemplate
import axis.android.sdk.client.ui.pageentry.ColorProperty
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class H10ViewModel: TextEntryViewModel {

    constructor(page: Page, pageEntry: PageEntry): super(page, pageEntry)

    constructor(page: Page, pageEntry: PageEntry, contentActions: ContentActions):
            super(page, pageEntry, contentActions)

    /**
     * Null when there is no text; otherwise title-cased by StringUtils.
     */
    val heading: String?
        get() = text?.let { StringUtils.toTitleCase(it) }

    val subHeading: String?
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.SUB_HEADING)

    /**
     * Returns LEFT when there are no entry properties, and passes LEFT as the default for the
     * alignment lookup.
     */
    val textHorizontalAlignment: PropertyValue
        get() = if (pageEntryProperties != null) pageEntryProperties.getCustomPropertyValue(
            PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT) else PropertyValue.LEFT

    val textColorProperty: ColorProperty?
        get() = pageEntryProperties.getColorProperty(PropertyKey.TEXT_COLOR)

    val backgroundColorProperty: ColorProperty?
        get() = pageEntryProperties.getColorProperty(PropertyKey.BACKGROUND_COLOR)

    val pageTemplate: String
        get() = page.template

    /**
     * True only when fromString maps the template to CHANNEL_GUIDE.
     */
    val isEpgPage: Boolean
        get() = PageTemplate.fromString(page.template) == PageTemplate.CHANNEL_GUIDE

    val key: String
        get() = page.key

    val entries: List<PageEntry>
        get() = page.entries
}
