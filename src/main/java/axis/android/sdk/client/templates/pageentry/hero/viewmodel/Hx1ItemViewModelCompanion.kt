package axis.android.sdk.client.templates.pageentry.hero.viewmodel

import axis.android.sdk.client.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.PageEntryProperties
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.hero.model.AssetTitleData
import axis.android.sdk.client.ui.pageentry.hero.model.BookmarkData
import axis.android.sdk.client.ui.pageentry.hero.model.CtaButtonData
import axis.android.sdk.client.ui.pageentry.hero.model.HeroImageData
import axis.android.sdk.client.ui.pageentry.hero.model.Hx1ConfigData
import axis.android.sdk.client.ui.pageentry.hero.model.LoadImageData
import axis.android.sdk.client.ui.pageentry.sports.SportsEventState
import axis.android.sdk.client.ui.pageentry.sports.WatchButtonState
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.ui.providers.ResourceProviderActions
import axis.android.sdk.client.ui.providers.ResourceProviderActionsImpl
import axis.android.sdk.client.util.getCompetitionTitle
import axis.android.sdk.client.util.getStageTitle
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.model.Size
import axis.android.sdk.service.model.ItemSummary

import java.util.concurrent.TimeUnit

import org.joda.time.LocalDateTime

/**
 * Builds display data for one hero item from its summary, the layout config and the entry
 * properties. Resource and device helpers come from ResourceProviderActionsImpl by delegation.
 */
class Hx1ItemViewModelCompanion(private val resourceProvider: ResourceProvider,
                                private val itemSummary: ItemSummary,
                                private val configData: Hx1ConfigData,
                                private val properties: PageEntryProperties)
    : ResourceProviderActions by ResourceProviderActionsImpl(resourceProvider) {

    /**
     * Read once when the object is built, unlike the getters below, which read the properties on
     * every access.
     */
    val doNotShowAdditionalMetadata: Boolean = !properties.getBooleanPropertyValue(
        PropertyKey.SHOW_ADDITIONAL_METADATA)

    /**
     * Pager height minus the margin on both sides. For example 400 - 2 × 16 = 368 px.
     */
    private val hxContentHeight
        get() = getPixelDimen(configData.pagerHeight) - getPixelDimen(configData.hxMargin) * 2

    /**
     * Screen width minus the margin on both sides. For example 1080 - 2 × 24 = 1032 px.
     */
    val hxContentWidth
        get() = getScreenWidth() - getPixelDimen(configData.hxMargin) * 2

    val contentAlignmentProperty: PropertyValue
        get() = properties.getCustomPropertyValue(PropertyKey.CONTENT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT)

    val shortDescriptionOrTagLineProperty: PropertyValue
        get() = properties.getCustomPropertyValue(PropertyKey.DISPLAY_SHORT_DESCRIPTION_OR_TAGLINE, PropertyValue.NONE)

    /**
     * On TV this is always "more info", whatever the resume point.
     */
    fun getPrimaryCtaData(hasResumePoint: Boolean) = CtaButtonData(getString(when {
        isTv() -> R.string.btn_more_info
        else -> if (hasResumePoint) R.string.btn_main_action_resume else R.string.btn_main_action_watch
    }))

    fun getPrimaryCtaDataWatched() = CtaButtonData(getString(when {
        isTv() -> R.string.btn_more_info
        else -> R.string.btn_main_action_watch
    }))

    fun getAssetTitleData(title: String): AssetTitleData {
        // Example: a 20-character title falls in 17..29 and uses textSizeLong. Lengths 0..16 use
        // textSizeShort, and 30 or more use textSizeExtraLong.
        val textSizeDimen = when (title.length) {
            in 0 until TITLE_RESIZE_CHARACTER_LIMIT_SHORT -> configData.textSizeShort
            in TITLE_RESIZE_CHARACTER_LIMIT_SHORT until TITLE_RESIZE_CHARACTER_LIMIT_LONG -> configData.textSizeLong
            else -> configData.textSizeExtraLong
        }
        return AssetTitleData(title, getDimen(textSizeDimen))
    }

    fun recalculateEventState(isEntitledToStream: Boolean): SportsEventState {
        // Both dates are needed to place the event in time. If either is missing, the state is
        // Invalid.
        if (itemSummary.eventStartDate == null || itemSummary.eventEndDate == null) {
            return SportsEventState.Invalid(isEntitledToStream)
        }

        val eventStart: LocalDateTime = itemSummary.eventStartDate.toLocalDateTime()
        val eventEnd: LocalDateTime = itemSummary.eventEndDate.toLocalDateTime()
        // Compared as LocalDateTime with no zone, so the state follows the device clock and zone.
        val currentTime = LocalDateTime.now()

        // Order matters. A time equal to the start is not before it, so it counts as Live. A time
        // equal to the end counts as Past.
        return when {
            currentTime.isBefore(eventStart) -> {
                SportsEventState.Upcoming(eventStart, resourceProvider)
            }
            currentTime.isBefore(eventEnd) -> {
                SportsEventState.Live(eventStart, eventEnd, isEntitledToStream)
            }
            else -> {
                SportsEventState.Past(eventEnd, isEntitledToStream)
            }
        }
    }

    /**
     * Worked example: a content width of 1000 on mobile gives width 560 (0.56). If the height for
     * that width is more than 25% of the content height (368 → 92), the height is clamped to 92
     * and the width is recomputed from the image's own ratio, so it shrinks.
     */
    fun getBrandedImageSize(imageType: ImageType): Size {
        val brandedImage = Image(imageType, itemSummary.images["brand"])

        // Scale image within maximum width, based on device form-factor (mobile/tablet/tv).
        var brandedImageWidth = (hxContentWidth * brandedImageMaxWidthPercent).toInt()
        var brandedImageHeight = brandedImage.calculateHeight(brandedImageWidth)

        // Scale image if it exceeds maximum height.
        val brandedImageMaxHeight = (hxContentHeight * MAX_HEIGHT_PERCENT_BRANDED_IMG).toInt()
        if (brandedImageHeight > brandedImageMaxHeight) {
            brandedImageHeight = brandedImageMaxHeight
            brandedImageWidth = brandedImage.calculateWidth(brandedImageHeight)
        }

        return Size(brandedImageWidth, brandedImageHeight)
    }

    /**
     * Items come in a fixed order: classification (non-events only), duration, season count, then
     * sports, competition, stage and round (events only). The list is empty when none of these are
     * present.
     */
    fun getMetadataItems(itemTypeIsEvent: Boolean): List<String> {
        val metadataList = mutableListOf<String>()

        if (!itemTypeIsEvent) {
            itemSummary.classification?.name?.let { metadataList.add(it) }
        }

        if (ITEMS_SUPPORTS_DURATION.contains(itemSummary.type)) {
            // Duration is in seconds and is truncated to whole minutes, so 5430 s gives 90.
            itemSummary.duration?.toInt()?.let {
                metadataList.add(resourceProvider.getQuantityString(R.plurals.format_duration_minutes,
                        configData.duration, TimeUnit.SECONDS.toMinutes(it.toLong())))
            }
        }

        // The label's plural form is chosen by the season count itself, and the count is put
        // before it.
        itemSummary.availableSeasonCount?.toInt()?.let {
            val seasonsLabel = resourceProvider.getQuantityString(R.plurals.show_label_seasons, it)
            metadataList.add("$it $seasonsLabel")
        }

        if (itemTypeIsEvent) {
            itemSummary.sports?.let { metadataList.addAll(it) }

            itemSummary.getCompetitionTitle()?.let { metadataList.add(it) }

            itemSummary.getStageTitle()?.let { metadataList.add(it) }

            itemSummary.round?.let { metadataList.add(it) }
        }

        return metadataList
    }

    /**
     * Subscribe states get the "more info" text. Other states not listed give a button only on TV
     * and null elsewhere.
     */
    fun getCtaButtonData(watchButtonState: WatchButtonState) = when (watchButtonState) {
        WatchButtonState.WATCH -> CtaButtonData(getString(R.string.btn_main_action_watch),
            R.color.outline_button_text_color, 0, R.drawable.bg_btn_solid)
        WatchButtonState.WATCH_LIVE -> CtaButtonData(getString(R.string.btn_main_action_watch_live),
            R.color.sports_live_btn_text_color, R.drawable.ic_play_live, R.drawable.bg_btn_solid_live)
        WatchButtonState.SUBSCRIBE, WatchButtonState.SUBSCRIBE_LIVE -> CtaButtonData(getString(R.string.btn_more_info),
            R.color.outline_button_text_color, 0, R.drawable.bg_btn_solid)
        else -> {
            if (isTv()) {
                CtaButtonData(getString(R.string.btn_more_info), R.color.outline_button_text_color)
            } else null
        }
    }

    /**
     * Subscribe states already use "more info" as their main button text, so a second one is not
     * shown.
     */
    fun showMoreInfoButton(watchButtonState: WatchButtonState): Boolean {
        return when (watchButtonState) {
            WatchButtonState.SUBSCRIBE, WatchButtonState.SUBSCRIBE_LIVE -> false
            else -> true
        }
    }

    fun getBookmarkData(isAdded: Boolean): BookmarkData {
        return if (isAdded) {
            BookmarkData(R.string.btn_secondary_action_bookmark_active,
                R.drawable.ic_bookmark_active)
        } else {
            BookmarkData(R.string.btn_secondary_action_bookmark,
                R.drawable.ic_bookmark_default)
        }
    }

    /**
     Return the percentage max-width for text content in h1x views, based on the device
     form-factor and, on mobile, the content alignment.
     @see contentAlignmentProperty
     @see brandedImageMaxWidthPercent
     */
    val widthPercent: Float
        get() = when {
            // Checked in this order: TV, then tablet. Content alignment only matters on mobile.
            isTv() -> MAX_WIDTH_PERCENT_TV
            isTablet() -> if (isPortrait()) MAX_WIDTH_PERCENT_TABLET_PORTRAIT else MAX_WIDTH_PERCENT_TABLET_LANDSCAPE
            contentAlignmentProperty == PropertyValue.CENTER -> MAX_WIDTH_PERCENT_MOBILE_CENTER_ALIGNED
            else -> MAX_WIDTH_PERCENT_MOBILE_LEFT_ALIGNED
        }

    val loadImageData: LoadImageData?
        get() {
            val maxWidthPercentLogo = if (isNotTv()) {
                MAX_WIDTH_PERCENT_MOBILE_TABLET_LOGO
            } else {
                MAX_WIDTH_PERCENT_TV_LOGO
            }

            // Null when SHOW_LOGO is off. Otherwise the badge is fitted to a square box, for
            // example 1032 × 0.12 → 123 px.
            return if (properties.getBooleanPropertyValue(PropertyKey.SHOW_LOGO)) {

                val logoWidth = (hxContentWidth * maxWidthPercentLogo).toInt()

                LoadImageData(itemSummary.images, ImageType.fromString(ImageType.BADGE), Size(logoWidth, logoWidth))

            } else null
        }

    fun getHeroImageData(configHelper: ListItemConfigHelper?): HeroImageData? {
        var heroImageData: HeroImageData? = null
        // With no config helper the lookup key is null.
        val imageTypeString = configHelper?.imageType?.toString()
        val imageUrl = itemSummary.images[imageTypeString]

        // Null when the item has no image for that type.
        if (imageUrl != null) {
            heroImageData = HeroImageData(imageUrl, itemSummary.title)
        }

        return heroImageData
    }

    /**
     Return the percentage max-width for the branded image in h1x views.
     Note the value returned is a percentage of the hxContentWidth,
     @see hxContentWidth.
     */
    private val brandedImageMaxWidthPercent: Float
        get() = when {
            // Fractions of hxContentWidth, not of the screen width.
            isTv() -> MAX_WIDTH_PERCENT_TV_BRANDED_IMG
            isTablet() -> MAX_WIDTH_PERCENT_TABLET_BRANDED_IMG
            else -> MAX_WIDTH_PERCENT_MOBILE_BRANDED_IMG
        }

    companion object {

        // Item types that support showing a duration.
        private val ITEMS_SUPPORTS_DURATION = listOf(ItemSummary.TypeEnum.MOVIE, ItemSummary.TypeEnum.PROGRAM)

        // Maximum max-width of logo image content used on mobile and tablets.
        private const val MAX_WIDTH_PERCENT_MOBILE_TABLET_LOGO = 0.12f

        /**
         * Maximum max-width of logo image content used on TV.
         */
        private const val MAX_WIDTH_PERCENT_TV_LOGO = 0.13f

        // Maximum max-width of text content used on mobile devices.
        private const val MAX_WIDTH_PERCENT_MOBILE_LEFT_ALIGNED = 0.86f

        // Maximum max-width of text content used on mobile devices when center-aligned.
        private const val MAX_WIDTH_PERCENT_MOBILE_CENTER_ALIGNED = 0.72f

        // Maximum max-width of text content used on portrait mode on tablets.
        private const val MAX_WIDTH_PERCENT_TABLET_PORTRAIT = 0.64f

        // Maximum max-width of text content used on landscape mode on tablets.
        private const val MAX_WIDTH_PERCENT_TABLET_LANDSCAPE = 0.56f

        // Maximum max-width of text content used on Tv.
        private const val MAX_WIDTH_PERCENT_TV = 0.5f

        // Maximum max-width of branded image content used on mobile devices.
        // The value is a percentage of the hxContentWidth.
        private const val MAX_WIDTH_PERCENT_MOBILE_BRANDED_IMG = 0.56f

        // Maximum max-width of branded image content used on tablets devices.
        // The value is a percentage of the hxContentWidth.
        private const val MAX_WIDTH_PERCENT_TABLET_BRANDED_IMG = 0.38f

        // Maximum max-width of branded image content used on tv.
        // The value is a percentage of the hxContentWidth.
        private const val MAX_WIDTH_PERCENT_TV_BRANDED_IMG = 0.42f

        // Maximum height of branded image content used on all device form-factors.
        // The value is a percentage of the hxContentHeight.
        private const val MAX_HEIGHT_PERCENT_BRANDED_IMG = 0.25f

        // The maximum number of characters before title is resized to a smaller font-size.
        private const val TITLE_RESIZE_CHARACTER_LIMIT_SHORT = 17
        /**
         * Titles of this many characters or more use the extra-long font size.
         */
        private const val TITLE_RESIZE_CHARACTER_LIMIT_LONG = 30
    }
}
