/*
 * Base view model for dynamic content entries that reads layout and text options from the entry's
 * properties. Each alignment, spacing and width lookup passes its own fallback value: bottom,
 * left, center, default spacing and content width. The contentMargin, width and height fields are
 * plain mutable values that callers set.
 */
package axis.android.sdk.client.base.viewmodel

import axis.android.sdk.client.ui.pageentry.ColorProperty
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

/**
 * Base implementation of dynamic content entry VM
 */
abstract class BaseDynamicContentEntryVm constructor(page: Page, pageEntry: PageEntry) :
        BasePageEntryViewModel(page, pageEntry) {

    open var contentMargin: Int = 0

    var width: Int = 0
    var height: Int = 0

    /**
     * Open, so subclasses can take the link from another source.
     */
    open fun getLink(): String? {
        return this.pageEntryProperties.getStringPropertyValue(PropertyKey.LINK)
    }

    fun getImageText(): String? {
        return this.pageEntryProperties.getStringPropertyValue(PropertyKey.IMAGE_TEXT)
    }

    fun getTextVerticalAlignment(): PropertyValue {
        // Bottom is passed as the fallback vertical text alignment.
        return this.pageEntryProperties.getCustomPropertyValue(PropertyKey.TEXT_VERTICAL_ALIGNMENT, PropertyValue.BOTTOM)
    }

    open fun getTextHorizontalAlignment(): PropertyValue {
        // Left is passed as the fallback horizontal text alignment and can be overridden.
        return this.pageEntryProperties.getCustomPropertyValue(PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT)
    }

    fun getContentHorizontalAlignment(): PropertyValue {
        return pageEntryProperties.getCustomPropertyValue(PropertyKey.IMAGE_HORIZONTAL_ALIGNMENT, PropertyValue.CENTER)
    }

    fun getContentVerticalSpacing(): PropertyValue {
        return pageEntryProperties.getCustomPropertyValue(PropertyKey.IMAGE_VERTICAL_SPACING, PropertyValue.DEFAULT)
    }

    fun getWidthProperty(): PropertyValue {
        // Content width is passed as the fallback sizing mode for the image.
        return pageEntryProperties.getCustomPropertyValue(PropertyKey.IMAGE_WIDTH, PropertyValue.CONTENT_WIDTH)
    }

    open fun getTextColorProperty(): ColorProperty? {
        return this.pageEntryProperties.getColorProperty(PropertyKey.TEXT_COLOR)
    }

    open fun getWidthPercentage(): Double {
        val metricDouble = this.pageEntryProperties.getDoublePropertyValue(PropertyKey.WIDTH_PERCENTAGE)
        // A value of 0.0 is read as full width, so 0.0 gives 100.0, while 50.0 is returned
        // unchanged.
        return if (metricDouble == 0.0) 100.0 else metricDouble
    }
}
