/*
 * Holds mutable per-item settings for a list: layout resource, image types, widths, column count,
 * row properties and click, focus and scroll callbacks. Each secondary constructor first calls the
 * empty one and then fills a different subset of fields. All remaining fields are set afterwards
 * through their properties. Subclasses can override the view holder configuration hook, which
 * returns null in this class.
 */
package axis.android.sdk.client.content.listentry

import androidx.core.util.Pair

import axis.android.sdk.client.templates.pageentry.ListItemViewHolderConfiguration
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.pageentry.linear.entity.LinearUiModel
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.service.model.ItemSummary

import io.reactivex.disposables.CompositeDisposable

open class ListItemConfigHelper() {
    var itemResourceId = 0
    var imageType: ImageType? = null
    var calculatedItemWidth = 0
    var calculatedHeaderItemWidth = 0
    var itemColumns = 0
    var isHeaderItemAvailable = false
    var customLink: String? = null
    var onFocusListener: Action1<Int>? = null
    /**
     * Outside code can only read this; it is written only by setScrollTag, which always puts a
     * non-null value in the second slot.
     */
    var scrollTag: Pair<Int?, Int?>? = null
        private set
    var headerImageType: ImageType? = null
    var rowProperties: PageEntryProperties? = null
    var itemListProperties: PageEntryProperties? = null
    var itemClickListener: Action1<ItemSummary>? = null
    var scheduleClickListener: Action1<LinearUiModel>? = null
    var isLimitMaxItems = false
    var compositeDisposable: CompositeDisposable? = null
    var autoScrollStateAction: Action1<Boolean>? = null
    var triggerFocusEventListener: Action1<ItemSummary>? = null
    var thumbnailItemClickListener: Action2<ItemSummary, Int>? = null
    var itemMenuListener: Action1<Any?>? = null
    var listParams: ListParams? = null
    var isFeaturedDouble = false

    constructor(itemResourceId: Int) : this() {
        this.itemResourceId = itemResourceId
    }

    /**
     * The width goes into calculatedItemWidth, while itemColumns stays 0 and no header type is
     * set.
     */
    constructor(itemResourceId: Int, itemWidth: Int, imageType: ImageType?) : this() {
        this.imageType = imageType
        calculatedItemWidth = itemWidth
        this.itemResourceId = itemResourceId
    }

    /**
     * This column-based variant leaves calculatedItemWidth at 0; the header-aware constructor
     * builds on it.
     */
    constructor(itemResourceId: Int, imageType: ImageType?, itemColumns: Int) : this() {
        this.itemResourceId = itemResourceId
        this.imageType = imageType
        this.itemColumns = itemColumns
    }

    // Supplying a header image type marks the header item as available
    constructor(itemResourceId: Int, imageType: ImageType?, itemColumns: Int, headerImageType: ImageType?) :
            this(itemResourceId, imageType, itemColumns) {
        this.headerImageType = headerImageType
        isHeaderItemAvailable = true
    }

    /**
     * This leaves itemResourceId at its default of 0.
     */
    constructor(imageType: ImageType?, itemWidth: Int) : this() {
        this.imageType = imageType
        calculatedItemWidth = itemWidth
    }

    /**
     * Each call replaces any earlier tag; for example, setScrollTag(null, 3) stores a pair of null
     * and 3.
     */
    fun setScrollTag(tag: Int?, tagValue: Int) {
        scrollTag = Pair(tag, tagValue)
    }

    /**
     * The base version returns null; a subclass overrides it to supply a configuration.
     */
    open fun provideViewHolderConfiguration(): ListItemViewHolderConfiguration? {
        return null
    }
}
