/*
 * Exposes a text page entry's tag line, horizontal alignment and text color from its page-entry
 * properties. A resolved color resource is passed as the default for the text color lookup.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.templates.pageentry.TextEntryViewModel
import axis.android.sdk.client.ui.pageentry.ColorProperty
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

class Ed2ViewModel(
    page: Page,
    pageEntry: PageEntry,
    val contentActions: ContentActions
) : TextEntryViewModel(page, pageEntry, contentActions) {
    var isLoaded: Boolean = false

    val customTagLine: String?
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE)

    /**
     * Read again on each access, with LEFT passed as the default to the property lookup.
     */
    val textHorizontalAlignment: PropertyValue
        get() = pageEntryProperties.getCustomPropertyValue(
            PropertyKey.TEXT_HORIZONTAL_ALIGNMENT,
            PropertyValue.LEFT
        )

    /**
     * fallbackColor is turned into a color through UiUtils.getColorResource. getResourceProvider()
     * must be non-null here, since the !! throws otherwise.
     */
    fun getTextColorProperty(fallbackColor: Int): ColorProperty {
        // Default Text Color Property
        val defaultColor = UiUtils.getColorResource(getResourceProvider()!!.applicationContext, fallbackColor)
        val defaultColorProperty = ColorProperty(defaultColor, 100.0)

        return pageEntryProperties.getColorProperty(PropertyKey.TEXT_COLOR, defaultColorProperty)
    }
}
