/*
 * Backs a button page entry by reading its title, link, colors and text alignment from page-entry
 * properties and navigating when the button is clicked. Navigation and resources come from the
 * injected ContentActions. Each color getter fills a null or empty color with the hex of a given
 * color resource. It then returns the same ColorProperty object it changed.
 */
package axis.android.sdk.app.templates.pageentry.editorial.viewmodel

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.ColorProperty
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.navigation.api.PageNavigator
import axis.android.sdk.navigation.api.Screen
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.uicomponents.UiUtils

class Ed5ViewModel(
    page: Page,
    pageEntry: PageEntry,
    private val contentActions: ContentActions
) : BasePageEntryViewModel(page, pageEntry) {

    /**
     * Always reports valid, so no property is checked first.
     */
    override fun isRowEntryValid(): Boolean
        = true

    private val pageNavigator: PageNavigator
        get() = contentActions.pageNavigator

    val resourceProvider: ResourceProvider
        get() = contentActions.resourceProvider

    val buttonTitle: String?
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.TITLE)

    /**
     * orEmpty maps a null MORE_LINK_URL to an empty string, so onButtonClick needs only one
     * emptiness check.
     */
    private val buttonLinkUrl: String
        get() = pageEntryProperties.getStringPropertyValue(PropertyKey.MORE_LINK_URL).orEmpty()

    override fun init() {
        // Nothing to initialise.
    }

    fun getBackgroundColorProperty(defaultColor: Int): ColorProperty {
        // An entry with no BACKGROUND_COLOR property, or one with no color, gets defaultColor's
        // hex.
        return pageEntryProperties.getColorProperty(PropertyKey.BACKGROUND_COLOR, ColorProperty(null, null)).let { colorProp ->
            if (colorProp.color?.isEmpty() != false) {
                val hexColor = UiUtils.getHexFromColorResource(
                    resourceProvider.applicationContext,
                    defaultColor
                )
                // Writes the default into the object returned by the lookup instead of building a
                // new one.
                colorProp.color = hexColor
            }
            colorProp
        }
    }

    fun getTextColorProperty(defaultColor: Int): ColorProperty {
        // Same fill-in rule as the background color, applied to TEXT_COLOR.
        return pageEntryProperties.getColorProperty(PropertyKey.TEXT_COLOR, ColorProperty(null, null)).let { colorProp ->
            if (colorProp.color?.isEmpty() != false) {
                val hexColor = UiUtils.getHexFromColorResource(
                    resourceProvider.applicationContext,
                    defaultColor
                )
                colorProp.color = hexColor
            }
            colorProp
        }
    }

    /**
     * Defaults to CENTER, unlike the LEFT default in Ed2ViewModel and Ed4ViewModel.
     */
    val textHorizontalAlignment: PropertyValue
        get() = pageEntryProperties.getCustomPropertyValue(
            PropertyKey.TEXT_HORIZONTAL_ALIGNMENT,
            PropertyValue.CENTER
        )

    fun onButtonClick() {
        // An empty or missing link makes the click do nothing.
        if (buttonLinkUrl.isNotEmpty()) {
            pageNavigator.changePage(Screen.forPath(buttonLinkUrl))
        }
    }
}
