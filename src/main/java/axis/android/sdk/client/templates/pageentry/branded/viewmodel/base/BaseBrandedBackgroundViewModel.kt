/*
 * Abstract base for branded list entry view models that paint a background. It stores a container
 * height that callers set, and it reports whether the list images contain the background image
 * type. It also exposes the primary background theme color. Subclasses can override
 * imageTypeBackground, and the availability check then uses the overridden type. The two
 * constructors forward to ListEntryViewModel with or without a PlaybackHelper.
 */
package axis.android.sdk.client.templates.pageentry.branded.viewmodel.base

import axis.android.sdk.client.app.ui.image.AppImageType
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.player.PlaybackHelper
import axis.android.sdk.client.templates.pageentry.base.viewmodel.ListEntryViewModel
import axis.android.sdk.client.util.ThemeUtils
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.Theme
import axis.android.sdk.service.model.ThemeColor

abstract class BaseBrandedBackgroundViewModel : ListEntryViewModel {

    /**
     * Starts at 0 until a caller assigns it, and no code in this class reads it.
     */
    var listContainerHeight: Int = 0

    constructor(page: Page,
                pageEntry: PageEntry,
                listConfigHelper: ListConfigHelper,
                contentActions: ContentActions,
                playbackHelper: PlaybackHelper) : super(page,
            pageEntry,
            listConfigHelper,
            contentActions,
            playbackHelper)

    /**
     * Leaves out the PlaybackHelper and calls the matching four-argument super constructor.
     */
    constructor(page: Page, pageEntry: PageEntry, listConfigHelper: ListConfigHelper, contentActions: ContentActions) : super(page, pageEntry, listConfigHelper, contentActions)

    /**
     * Looks up the string form of imageTypeBackground, so an override changes which key is
     * checked.
     */
    fun isBackgroundImageAvailable(): Boolean
            = getItemListImages() != null && getItemListImages()?.containsKey(imageTypeBackground.toString()) == true

    val backgroundThemeColor: ThemeColor?
        get() = ThemeUtils.getPrimaryColor(getThemes(), Theme.TypeEnum.BACKGROUND)

    /**
     * Defaults to the "tile" type.
     */
    open val imageTypeBackground: ImageType
        get() = AppImageType.fromString("tile")
}
