/*
 * Turns UI-side analytics data from an AnalyticsUiModel into typed app, browse, item, playback,
 * error and user events. Each public map method creates a fresh EventInfo.Builder and sets the
 * type string. Depending on the event type, it then attaches a detail map and a context obtained
 * from EventContextProvider, and finally builds the event. Types outside the handled cases leave
 * the builder with only its type. Private helpers assemble the nested detail maps (search counts,
 * offers, video progress, errors) with keys taken from the enum toString values of the event
 * definitions. The one write to shared state here happens on clicked list items, whose entry
 * context is pushed onto the PageModel stack; the mapper keeps no mutable fields of its own.
 */
package axis.android.sdk.client.analytics.mapper

import axis.android.sdk.client.analytics.AnalyticsUiModel
import axis.android.sdk.client.analytics.model.AnalyticsError
import axis.android.sdk.client.analytics.provider.EventContextProvider
import axis.android.sdk.client.base.network.util.NetworkUtils
import axis.android.sdk.client.config.ConfigModel
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.model.ObjectWrapper
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.SearchResults

import com.renrovo.scale.analytics.definition.event.AppEvent
import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.ErrorEvent
import com.renrovo.scale.analytics.definition.event.ItemEvent
import com.renrovo.scale.analytics.definition.event.PlaybackEvent
import com.renrovo.scale.analytics.definition.event.UserEvent
import com.renrovo.scale.analytics.definition.event.dto.EventInfo
import com.renrovo.scale.analytics.definition.event.metadata.entry.EntryInfo

import java.text.MessageFormat

import javax.inject.Inject

/**
 * Injected collaborators: configModel is read only for the currency code in offer details,
 * contextProvider supplies every event context through its overloads, and pageModel receives the
 * entry contexts of clicked list items. No field is reassigned after construction.
 */
class AnalyticsEventMapper @Inject constructor(
    private val configModel: ConfigModel,
    private val contextProvider: EventContextProvider,
    private val pageModel: PageModel
) {

    /**
     * App events carry no detail, only the type and the context that the provider builds without
     * arguments.
     */
    fun mapAppEvent(type: AppEvent.Type): AppEvent {
        val infoBuilder = EventInfo.Builder()
        infoBuilder.setType(type.toString())
        infoBuilder.setContext(contextProvider.provideEventContext())
        return AppEvent(type, infoBuilder.build())
    }

    /**
     * Builds a browse event; the context overload depends on the type, for example dynamic page
     * views use the Page while static ones use the PageRoute. Types without a branch produce an
     * event with only its type set.
     */
    fun mapBrowseEvent(type: BrowseEvent.Type, analyticsUiModel: AnalyticsUiModel): BrowseEvent {
        val page = analyticsUiModel.page
        val route = analyticsUiModel.pageRoute
        val entry = analyticsUiModel.pageEntry
        val item = analyticsUiModel.itemSummary
        val imageType = analyticsUiModel.imageType
        val subEntry = analyticsUiModel.subEntry
        val heroItemPosition = analyticsUiModel.heroItemPosition

        val infoBuilder = EventInfo.Builder()
        infoBuilder.setType(type.toString())

        when (type) {
            BrowseEvent.Type.PAGE_VIEWED_DYNAMIC -> {
                infoBuilder.setContext(contextProvider.provideEventContext(page))
            }

            BrowseEvent.Type.PAGE_VIEWED_STATIC -> {
                infoBuilder.setContext(contextProvider.provideEventContext(route))
            }

            // With null search results neither detail nor context is set, so the event carries
            // only its type.
            BrowseEvent.Type.SEARCHED -> {
                val results = analyticsUiModel.searchResults
                results?.let {
                    infoBuilder.setDetail(mapBrowseSearched(it))
                    infoBuilder.setContext(contextProvider.provideEventContext(page, it))
                }
            }

            // When an image type is known it goes into the context and any subEntry is ignored.
            // Otherwise a subEntry is reported as detail only for ENTRY_INTERACTED, never for
            // ENTRY_VIEWED.
            BrowseEvent.Type.ENTRY_VIEWED, BrowseEvent.Type.ENTRY_INTERACTED -> {
                if (imageType != null) {
                    infoBuilder.setContext(contextProvider.provideEventContext(page, entry, imageType))
                } else {
                    if (subEntry != null && type == BrowseEvent.Type.ENTRY_INTERACTED) {
                        infoBuilder.setDetail(mapOf(BrowseEvent.Action.SUB_ENTRY.toString() to subEntry.toString()))
                    }
                    infoBuilder.setContext(contextProvider.provideEventContext(page, entry))
                }
            }

            BrowseEvent.Type.CHANNEL_SELECTED -> {
                infoBuilder.setDetail(mapBrowseChannelSelected(analyticsUiModel))
                infoBuilder.setContext(contextProvider.provideEventContext(page, entry))
            }

            BrowseEvent.Type.DATE_SELECTED -> {
                infoBuilder.setDetail(mapBrowseDateSelected(analyticsUiModel))
                infoBuilder.setContext(contextProvider.provideEventContext(page, entry))
            }

            // Caller details are copied first, so the ACTION key, and the POSITION key when a hero
            // position exists, overwrite any same-named entries from details. The action is stored
            // even when it is null.
            BrowseEvent.Type.CTA_ACTIONED -> {

                val detailObject = mutableMapOf<String, Any?>()
                analyticsUiModel.details?.let { details ->
                    detailObject.putAll(details)
                }

                detailObject[BrowseEvent.Details.ACTION.toString()] = analyticsUiModel.action

                heroItemPosition?.let {
                    detailObject[ItemEvent.Action.POSITION.toString()] = it
                }

                infoBuilder.setDetail(detailObject)
                infoBuilder.setContext(contextProvider.provideEventContext(page, entry, item))
            }

            else -> {}
        }

        return BrowseEvent(type, infoBuilder.build())
    }

    /**
     * Each date is added only if both it and its toDate result are non-null, keyed by OLD_DATE or
     * NEW_DATE with its time value; with neither date present the map is empty.
     */
    private fun mapBrowseDateSelected(analyticsUiModel: AnalyticsUiModel): Map<String, Long> {
        val detailObject = mutableMapOf<String, Long>()
        analyticsUiModel.oldDate?.let {
            it.toDate()?.time?.let { time ->
                detailObject[BrowseEvent.Details.OLD_DATE.toString()] = time
            }
        }
        analyticsUiModel.newDate?.let {
            it.toDate()?.time?.let { time ->
                detailObject[BrowseEvent.Details.NEW_DATE.toString()] = time
            }
        }
        return detailObject
    }

    /**
     * Channel ids are copied as they are, and a missing id drops its key, so a selection without
     * an old channel carries only NEW_CHANNEL.
     */
    private fun mapBrowseChannelSelected(analyticsUiModel: AnalyticsUiModel): Map<String, String> {
        val detailObject = mutableMapOf<String, String>()
        analyticsUiModel.oldChannelId?.let {
            detailObject[BrowseEvent.Details.OLD_CHANNEL.toString()] = it
        }
        analyticsUiModel.newChannelId?.let {
            detailObject[BrowseEvent.Details.NEW_CHANNEL.toString()] = it
        }
        return detailObject
    }

    /**
     * Per-type counts skip null and zero-sized lists. For example, movies of size 3, tv of size 0
     * and people null give RESULTS_BY_TYPE with MOVIES mapped to 3 alone. The term and total pass
     * through unchanged, null included.
     */
    private fun mapBrowseSearched(searchResults: SearchResults): Map<String, Any?> {
        val resByType = mutableMapOf<String, Int>()

        searchResults.movies?.size?.run { if (this > 0) this else null }?.let {
            resByType[BrowseEvent.Action.MOVIES.toString()] = it
        }
        searchResults.tv?.size?.run { if (this > 0) this else null }?.let {
            resByType[BrowseEvent.Action.TV.toString()] = it
        }
        searchResults.people?.size?.run { if (this > 0) this else null }?.let {
            resByType[BrowseEvent.Action.PEOPLE.toString()] = it
        }

        return mapOf(
            BrowseEvent.Action.TERM.toString() to searchResults.term,
            BrowseEvent.Action.RESULTS.toString() to searchResults.total,
            BrowseEvent.Action.RESULTS_BY_TYPE.toString() to resByType
        )
    }

    /**
     * Builds an item event from the UI model; depending on the type, the generic detail field is
     * read as a bookmark flag, a follow flag, a rating or an offer.
     */
    fun mapItemEvent(type: ItemEvent.Type, analyticsUiModel: AnalyticsUiModel): ItemEvent {
        val page = analyticsUiModel.page
        val entry = analyticsUiModel.pageEntry
        val route = analyticsUiModel.pageRoute
        val itemList = analyticsUiModel.itemList
        val item = analyticsUiModel.itemSummary
        val imageType = analyticsUiModel.imageType
        val action = analyticsUiModel.action
        val offer = analyticsUiModel.offer
        val any = analyticsUiModel.detail
        val position = analyticsUiModel.position
        val heroItemPosition = analyticsUiModel.heroItemPosition
        // True only for ITEM_CLICKED; this flag is what lets mapItemInteracted push the entry
        // context onto the page model.
        val isInCache = type == ItemEvent.Type.ITEM_CLICKED

        val infoBuilder = EventInfo.Builder()
        infoBuilder.setType(type.toString())
        when (type) {

            ItemEvent.Type.ITEM_DETAIL_VIEWED, ItemEvent.Type.ITEM_OVERLAY_VIEWED -> {
                // Detail and overlay views report no detail, only a context built from the page
                // and item.
                infoBuilder.setContext(contextProvider.provideEventContext(page, item))
            }

            // The bookmark state comes from the generic detail field, and a hero position, when
            // set, is added under POSITION.
            ItemEvent.Type.ITEM_BOOKMARKED -> {
                val detailObject = mutableMapOf<String, Any?>()
                detailObject[ItemEvent.Action.IS_BOOKMARKED.toString()] = any
                heroItemPosition?.let {
                    detailObject[ItemEvent.Action.POSITION.toString()] = it
                }
                infoBuilder.setDetail(detailObject)
                infoBuilder.setContext(contextProvider.provideEventContext(page, item))
            }

            ItemEvent.Type.ITEM_FOLLOWED -> {
                val detailObject = mutableMapOf<String, Any?>()
                detailObject[ItemEvent.Action.IS_FOLLOWED.toString()] = any
                infoBuilder.setDetail(detailObject)
                infoBuilder.setContext(contextProvider.provideEventContext(page, item))
            }

            ItemEvent.Type.ITEM_OFFERED -> {
                mapItemOffered(action, offer, infoBuilder, page, item)
            }

            ItemEvent.Type.ITEM_ACTIONED -> {
                infoBuilder.setContext(contextProvider.provideEventContext(page, item))
            }

            ItemEvent.Type.ITEM_RATED -> {
                mapItemRated(any, infoBuilder, page, route, item)
            }

            // Rented and owned events read the offer from the generic detail field by a cast and
            // nest its mapped form under OFFER.
            ItemEvent.Type.ITEM_RENTED, ItemEvent.Type.ITEM_OWNED -> {
                val detailObject = mutableMapOf<String, Any>()
                detailObject[ItemEvent.Action.OFFER.toString()] = mapOfferDetail(any as Offer)
                infoBuilder.setDetail(detailObject)
                infoBuilder.setContext(contextProvider.provideEventContext(page, item))
            }

            // The four view and interaction types share one mapping; their arguments are grouped
            // into triples of location, item and position data.
            ItemEvent.Type.ITEM_VIEWED, ItemEvent.Type.ITEM_CLICKED, ItemEvent.Type.ITEM_WATCHED, ItemEvent.Type.ITEM_FOCUSED -> {
                mapItemInteracted(
                    type,
                    Triple(route, page, entry),
                    Triple(item, itemList, imageType),
                    Triple(position, heroItemPosition, isInCache),
                    infoBuilder
                )
            }

            else -> {}
        }

        return ItemEvent(type, infoBuilder.build())
    }

    /**
     * Records the action even when it is null, and nests the offer only when one exists; the
     * context is always built from page plus item.
     */
    private fun mapItemOffered(
        action: String?,
        offer: Offer?,
        infoBuilder: EventInfo.Builder,
        page: Page?,
        item: ItemSummary?
    ) {
        val detailObject = mutableMapOf<String, Any?>()
        detailObject[ItemEvent.Action.ACTION.toString()] = action

        offer?.let {
            detailObject[ItemEvent.Action.OFFER.toString()] = mapOfferDetail(it)
        }

        infoBuilder.setDetail(detailObject)
        infoBuilder.setContext(contextProvider.provideEventContext(page, item))
    }

    /**
     * A null rating leaves the detail unset. A route takes precedence over a page: page-only input
     * uses the page context, any non-null route uses the route context, and with neither present
     * no context is set.
     */
    private fun mapItemRated(
        any: Any?,
        infoBuilder: EventInfo.Builder,
        page: Page?,
        route: PageRoute?,
        item: ItemSummary?
    ) {
        any?.let {
            infoBuilder.setDetail(mapOf<String, Any>(ItemEvent.Action.RATING.toString() to it))
        }

        if (page != null && route == null) {
            infoBuilder.setContext(contextProvider.provideEventContext(page, item))
        } else if (route != null) {
            infoBuilder.setContext(contextProvider.provideEventContext(route, item))
        }
    }

    /**
     * Takes the first matching case: a page with a list and a known position, then a page with a
     * list or an item entry, then a page alone, then a route alone. Example: page set, itemList
     * null and entry type ITEMENTRY give the second case, while no page but a route gives the
     * fourth. With neither page nor route, nothing is set.
     */
    private fun mapItemInteracted(
        type: ItemEvent.Type,
        routeInfo: Triple<PageRoute?, Page?, PageEntry?>,
        itemInfo: Triple<ItemSummary?, ItemList?, ImageType?>,
        metaInfo: Triple<Int?, Int?, Boolean>,
        infoBuilder: EventInfo.Builder
    ) {

        val (route, page, entry) = routeInfo
        val (item, itemList, imageType) = itemInfo
        val (position, heroItemPosition, isInCache) = metaInfo

        if (page != null && itemList != null && position != null) {
            // item of a list with a known position
            val detailObject = mutableMapOf<String, Any?>()
            // This case uses the explicit list position; heroItemPosition is ignored here.
            detailObject[ItemEvent.Action.POSITION.toString()] = position
            detailObject[ItemEvent.Action.IMAGE.toString()] = ImageTypeMapper.mapToImageObject(item?.images, imageType)
            infoBuilder.setDetail(detailObject)
            infoBuilder.setContext(contextProvider.provideEventContext(page, entry, item))
        } else if (page != null && (itemList != null || entry?.type == PageEntry.TypeEnum.ITEMENTRY)) {
            // item of a list or of an item entry
            infoBuilder.setDetail(ItemEventDetailMapper.mapFrom(type, itemList, item, imageType))
            // The context is held in a local so that its entry, as resolved by the provider, can
            // be cached after the context is set.
            val context = contextProvider.provideEventContext(page, entry, item)
            infoBuilder.setContext(context)
            // Only ITEM_CLICKED sets this flag, and only this case reads it; a context without an
            // entry pushes nothing.
            if (isInCache) {
                context.entry?.let {
                    addEntryToCache(it)
                }
            }
        } else if (page != null) {
            // A page without list data reports only a hero position when one exists, and an empty
            // detail map otherwise.
            val detailObject = mutableMapOf<String, Any?>()
            heroItemPosition?.let {
                detailObject[ItemEvent.Action.POSITION.toString()] = it
            }
            infoBuilder.setDetail(detailObject)
            infoBuilder.setContext(contextProvider.provideEventContext(page, item))
        } else if (route != null) {
            // Route-only items use the same detail mapper as the list case but a route-based
            // context.
            infoBuilder.setDetail(ItemEventDetailMapper.mapFrom(type, itemList, item, imageType))
            infoBuilder.setContext(contextProvider.provideEventContext(route, item))
        }
    }

    /**
     * Wraps the entry in ObjectWrapper and pushes it onto the page model's entry context stack, so
     * each qualifying click adds one entry.
     */
    private fun addEntryToCache(entry: EntryInfo) {
        pageModel.pushEntryContextStack(ObjectWrapper(entry))
    }

    /**
     * The ownership text, or an empty string when ownership is null, serves as TYPE and as the
     * prefix of SKU, which is that text followed by offer.resolution through MessageFormat.
     * Example: null ownership and a resolution printing as HD give an empty TYPE and an SKU of HD;
     * MessageFormat prints a null resolution as null. Currency is null when the general config
     * section is missing.
     */
    private fun mapOfferDetail(offer: Offer): Any {
        val resolution = (offer.ownership?.toString()) ?: ""
        return mapOf(
            ItemEvent.Action.TITLE.toString() to offer.name,
            ItemEvent.Action.TYPE.toString() to resolution,
            ItemEvent.Action.SKU.toString() to MessageFormat.format("{0}{1}", resolution, offer.resolution),
            ItemEvent.Action.PRICE.toString() to offer.price,
            ItemEvent.Action.CURRENCY.toString() to configModel.general?.currencyCode
        )
    }

    /**
     * Builds a playback event. waitTime is used only by VIDEO_REQUESTED and VIDEO_PLAYING.
     * LINEAR_ASSET_STARTED and VIDEO_CONSIDERED_WATCHED take their context from the page, and all
     * other handled types take it from the route.
     */
    fun mapPlaybackEvent(
        type: PlaybackEvent.Type,
        analyticsUiModel: AnalyticsUiModel,
        waitTime: Long
    ): PlaybackEvent {
        val route = analyticsUiModel.pageRoute
        val item = analyticsUiModel.itemSummary
        val path = analyticsUiModel.path
        val duration = analyticsUiModel.duration
        val currentDuration = analyticsUiModel.currentDuration
        val currentChainPlayCountdown = analyticsUiModel.currentChainPlayCountdown
        val nextPlaybackItem = analyticsUiModel.nextPlaybackItem
        val percent = analyticsUiModel.percent
        val throwable = analyticsUiModel.throwable
        val errorCode = analyticsUiModel.errorCode

        val infoBuilder = EventInfo.Builder()
        infoBuilder.setType(type.toString())
        when (type) {
            PlaybackEvent.Type.LINEAR_ASSET_STARTED -> {
                infoBuilder.setContext(contextProvider.provideEventContext(analyticsUiModel.page, item))
            }

            PlaybackEvent.Type.VIDEO_REQUESTED -> {
                mapPlaybackRequested(path, waitTime, infoBuilder, route, item)
            }

            PlaybackEvent.Type.VIDEO_INITIALIZED, PlaybackEvent.Type.VIDEO_RESTARTED -> {
                infoBuilder.setContext(contextProvider.provideEventContext(route, item))
            }

            // Progress-style events share one video map of path, duration, minutes, seconds and
            // percent, with no wait time.
            PlaybackEvent.Type.VIDEO_PROGRESSED, PlaybackEvent.Type.VIDEO_COMPLETED, PlaybackEvent.Type.VIDEO_PAUSED,
            PlaybackEvent.Type.VIDEO_RESUMED, PlaybackEvent.Type.VIDEO_SEEKED, PlaybackEvent.Type.VIDEO_BUFFERING -> {
                val detailObject = mutableMapOf<String, Any>()
                detailObject[PlaybackEvent.Action.VIDEO.toString()] = mapVideo(path, duration, currentDuration, percent)
                infoBuilder.setDetail(detailObject)
                infoBuilder.setContext(contextProvider.provideEventContext(route, item))
            }

            PlaybackEvent.Type.VIDEO_ERROR -> {
                // The error detail combines the video map with an error map built from the
                // throwable and the passed error code.
                val detail = mapPlaybackError(throwable, path, errorCode, Triple(duration, currentDuration, percent))
                infoBuilder.setDetail(detail)
                infoBuilder.setContext(contextProvider.provideEventContext(route, item))
            }

            PlaybackEvent.Type.VIDEO_PLAYING -> {
                val detail = mapPlaybackPlaying(path, waitTime, Triple(duration, currentDuration, percent))
                infoBuilder.setDetail(detail)
                infoBuilder.setContext(contextProvider.provideEventContext(route, item))
            }

            PlaybackEvent.Type.VIDEO_ACTIONED -> {
                val detail = mapPlaybackActioned(analyticsUiModel, path, duration, currentDuration, percent)
                infoBuilder.setDetail(detail)
                infoBuilder.setContext(contextProvider.provideEventContext(route, item))
            }

            PlaybackEvent.Type.VIDEO_CHAINPLAYED -> {
                val detail = mapPlaybackChainPlay(currentChainPlayCountdown, nextPlaybackItem)
                infoBuilder.setDetail(detail)
                infoBuilder.setContext(contextProvider.provideEventContext(route, item))
            }

            PlaybackEvent.Type.VIDEO_CONSIDERED_WATCHED -> {
                infoBuilder.setContext(contextProvider.provideEventContext(analyticsUiModel.page, item))
            }

            else -> {}
        }

        return PlaybackEvent(type, infoBuilder.build())
    }

    /**
     * Unlike the CTA browse case, caller details are added last here, so a details entry keyed
     * ACTION or VIDEO replaces the value set above. The nested video map matches what mapVideo
     * builds.
     */
    private fun mapPlaybackActioned(model: AnalyticsUiModel, path: String?, duration: Long, currentDuration: Long, percent: Int): Map<String, Any?> {
        val detailObject = mutableMapOf<String, Any?>()
        detailObject[PlaybackEvent.Action.ACTION.toString()] = model.action
        detailObject[PlaybackEvent.Action.VIDEO.toString()] = mapOf(
            PlaybackEvent.Action.PATH.toString() to path,
            PlaybackEvent.Action.DURATION.toString() to duration,
            PlaybackEvent.Action.MINUTES.toString() to TimeUtils.convertSecToMin(currentDuration),
            PlaybackEvent.Action.SECONDS.toString() to currentDuration,
            PlaybackEvent.Action.PERCENT.toString() to percent
        )

        model.details?.let { details ->
            detailObject.putAll(details)
        }

        return detailObject
    }

    /**
     * The countdown is always present; NEXT_ITEM is added only when a next item exists, with its
     * fields under fixed literal keys.
     */
    private fun mapPlaybackChainPlay(currentChainPlayCountdown: Int, nextPlaybackItem: ItemSummary?): Map<String, Any> {

        val detailObject = mutableMapOf<String, Any>()

        detailObject[PlaybackEvent.Action.COUNTDOWN.toString()] = currentChainPlayCountdown

        nextPlaybackItem?.let {
            detailObject[PlaybackEvent.Action.NEXT_ITEM.toString()] = mapOf(
                "id" to it.id,
                "type" to it.type.toString(),
                "path" to it.path,
                "contextualTitle" to it.contextualTitle,
                "episodeCount" to it.episodeCount,
                "releaseYear" to it.releaseYear,
                "scopes" to it.scopes,
                "shortDescription" to it.shortDescription,
                "tagline" to it.tagline,
                "title" to it.title,
                "watchPath" to it.watchPath
            )
        }
        return detailObject
    }

    /**
     * Same fields as mapVideo plus the WAIT_TIME passed into mapPlaybackEvent.
     */
    private fun mapPlaybackPlaying(path: String?, waitTime: Long, videoInfo: Triple<Long, Long, Int>): Map<String, Any> {
        val detailObject = mutableMapOf<String, Any>()
        val (duration, currentDuration, percentage) = videoInfo

        detailObject[PlaybackEvent.Action.VIDEO.toString()] = mapOf(
            PlaybackEvent.Action.PATH.toString() to path,
            PlaybackEvent.Action.WAIT_TIME.toString() to waitTime,
            PlaybackEvent.Action.DURATION.toString() to duration,
            PlaybackEvent.Action.MINUTES.toString() to TimeUtils.convertSecToMin(currentDuration),
            PlaybackEvent.Action.SECONDS.toString() to currentDuration,
            PlaybackEvent.Action.PERCENT.toString() to percentage
        )
        return detailObject
    }

    /**
     * Both paths fill the same VIDEO and ERROR keys. When the throwable wraps a service error, the
     * path, message, status and data come from that error and the caller's errorCode is kept.
     * Otherwise the message and status come from the throwable itself. In both cases the error is
     * marked non-fatal with type VIDEO.
     */
    private fun mapPlaybackError(throwable: Throwable?, path: String?, errorCode: Int, videoInfo: Triple<Long, Long, Int>): Map<String, Any> {

        val detailObject = mutableMapOf<String, Any>()
        val (duration, currentDuration, percentage) = videoInfo
        val axisServiceError = NetworkUtils.getAxisServiceError(throwable)

        axisServiceError?.let {
            detailObject[PlaybackEvent.Action.VIDEO.toString()] = mapVideo(path, duration, currentDuration, percentage)
            detailObject[PlaybackEvent.Action.ERROR.toString()] = mapError(
                AnalyticsError(
                    it.requestPath,
                    it.serviceError?.message,
                    it.responseCode.toString(),
                    false,
                    PlaybackEvent.Action.VIDEO.toString(),
                    errorCode,
                    NetworkUtils.getThrowableFromServiceError(it).toString()
                )
            )
        } ?: run {
            detailObject[PlaybackEvent.Action.VIDEO.toString()] = mapVideo(path, duration, currentDuration, percentage)
            // Example: a throwable classed as SERVER_ERROR reports PLAYBACK_SERVER_ERROR_CODE
            // whatever errorCode was passed, while any other class keeps errorCode.
            val type = if (ErrorTypeMapper.getErrorType(throwable) == ErrorEvent.Type.SERVER_ERROR) ErrorTypeMapper.PLAYBACK_SERVER_ERROR_CODE else errorCode
            // A missing cause becomes the text null in the data field, since toString is called on
            // a nullable value.
            detailObject[PlaybackEvent.Action.ERROR.toString()] = mapError(
                AnalyticsError(
                    message = throwable?.message,
                    status = NetworkUtils.getErrorResponseCode(throwable).toString(),
                    isFatal = false,
                    type = PlaybackEvent.Action.VIDEO.toString(),
                    code = type,
                    data = throwable?.cause.toString()
                )
            )
        }
        return detailObject
    }

    /**
     * Request events carry only the path and wait time, with no progress values.
     */
    private fun mapPlaybackRequested(path: String?, waitTime: Long, infoBuilder: EventInfo.Builder, route: PageRoute?, item: ItemSummary?) {
        val detailObject = mutableMapOf<String, Any>()
        detailObject[PlaybackEvent.Action.VIDEO.toString()] = mapOf(
            PlaybackEvent.Action.PATH.toString() to path,
            PlaybackEvent.Action.WAIT_TIME.toString() to waitTime
        )
        infoBuilder.setDetail(detailObject)
        infoBuilder.setContext(contextProvider.provideEventContext(route, item))
    }

    /**
     * The event type comes from ErrorTypeMapper classifying the throwable, not from a
     * caller-supplied type, and the context is always built from the route.
     */
    fun mapErrorEvent(analyticsUiModel: AnalyticsUiModel): ErrorEvent {

        val route = analyticsUiModel.pageRoute
        val throwable = analyticsUiModel.throwable
        val errorType = ErrorTypeMapper.getErrorType(throwable)

        val infoBuilder = EventInfo.Builder()
        infoBuilder.setType(errorType.toString())

        val logInfo = HashMap<String, Any?>()

        val axisServiceError = NetworkUtils.getAxisServiceError(throwable)
        axisServiceError?.let {
            logInfo[ErrorEvent.Action.PATH.toString()] = axisServiceError.requestPath
            logInfo[ErrorEvent.Action.MESSAGE.toString()] = axisServiceError.serviceError.message
            logInfo[ErrorEvent.Action.STATUS.toString()] = axisServiceError.responseCode.toString()
            // Resource errors get a TYPE of page or unknown based on the request path and omit
            // DATA and IS_FATAL; other classes record the rebuilt throwable text and the fatality
            // instead.
            if (errorType == ErrorEvent.Type.RESOURCE_ERROR) {
                logInfo[ErrorEvent.Action.TYPE.toString()] = if (isPage(axisServiceError.requestPath)) "page" else "unknown"
            } else {
                logInfo[ErrorEvent.Action.DATA.toString()] = NetworkUtils.getThrowableFromServiceError(axisServiceError).toString()
                logInfo[ErrorEvent.Action.IS_FATAL.toString()] = isFatal(errorType)
            }
        }

        // Without a service error all four values come from the throwable. A null throwable yields
        // a null message, and DATA is the text null when there is no cause.
        if (axisServiceError == null) {
            logInfo[ErrorEvent.Action.MESSAGE.toString()] = throwable?.message
            logInfo[ErrorEvent.Action.DATA.toString()] = throwable?.cause.toString()
            logInfo[ErrorEvent.Action.IS_FATAL.toString()] = isFatal(errorType)
            logInfo[ErrorEvent.Action.STATUS.toString()] = NetworkUtils.getErrorResponseCode(throwable).toString()
        }

        infoBuilder.setDetail(logInfo)
        infoBuilder.setContext(contextProvider.provideEventContext(route))
        return ErrorEvent(errorType, infoBuilder.build())
    }

    /**
     * A null model, like USER_IDENTIFIED, USER_PROFILE_SELECTED and unhandled types, gets the
     * no-argument context and no detail.
     */
    fun mapUserEvent(type: UserEvent.Type, analyticsUiModel: AnalyticsUiModel?): UserEvent {

        val infoBuilder = EventInfo.Builder()
        infoBuilder.setType(type.toString())

        analyticsUiModel?.let {

            val page = it.page
            val action = it.action
            val value = it.value
            val route = it.pageRoute
            val detail = it.detail

            when (type) {
                UserEvent.Type.USER_IDENTIFIED, UserEvent.Type.USER_PROFILE_SELECTED -> {
                    infoBuilder.setContext(contextProvider.provideEventContext())
                }

                UserEvent.Type.USER_SIGNED_OUT -> {
                    // The detail field is reported under AUTO as it is, null included.
                    infoBuilder.setDetail(mapOf(UserEvent.Action.AUTO.toString() to detail))
                    infoBuilder.setContext(contextProvider.provideEventContext(page))
                }

                UserEvent.Type.USER_ACTIONED -> {
                    // Action and value are both written even when null, and the context is
                    // route-based.
                    val detailObject = mutableMapOf<String, Any?>()
                    detailObject[UserEvent.Action.ACTION.toString()] = action
                    detailObject[UserEvent.Action.VALUE.toString()] = value
                    infoBuilder.setDetail(detailObject)
                    infoBuilder.setContext(contextProvider.provideEventContext(route))
                }

                else -> {
                    infoBuilder.setContext(contextProvider.provideEventContext())
                }
            }
        } ?: run {
            infoBuilder.setContext(contextProvider.provideEventContext())
        }
        return UserEvent(type, infoBuilder.build())
    }

    /**
     * Flattens an AnalyticsError into seven keyed fields, keeping nulls as values.
     */
    private fun mapError(error: AnalyticsError): Map<String, Any?> {
        return mapOf(
            ErrorEvent.Action.TYPE.toString() to error.type,
            ErrorEvent.Action.CODE.toString() to error.code,
            ErrorEvent.Action.STATUS.toString() to error.status,
            ErrorEvent.Action.MESSAGE.toString() to error.message,
            ErrorEvent.Action.PATH.toString() to error.path,
            ErrorEvent.Action.DATA.toString() to error.data,
            ErrorEvent.Action.IS_FATAL.toString() to error.isFatal
        )
    }

    /**
     * Minutes come from TimeUtils.convertSecToMin applied to currentDuration, which is also sent
     * unchanged under SECONDS; duration and percentage pass through as given.
     */
    private fun mapVideo(path: String?, duration: Long, currentDuration: Long, percentage: Int): Map<String, Any?> {

        return mapOf(
            PlaybackEvent.Action.PATH.toString() to path,
            PlaybackEvent.Action.DURATION.toString() to duration,
            PlaybackEvent.Action.MINUTES.toString() to TimeUtils.convertSecToMin(currentDuration),
            PlaybackEvent.Action.SECONDS.toString() to currentDuration,
            PlaybackEvent.Action.PERCENT.toString() to percentage
        )
    }

    /**
     * Only a path containing /page/ counts, and a null path gives false. For example, a request
     * path ending in /page/home yields the type page, while /items/1 yields unknown.
     */
    private fun isPage(path: String?): Boolean {
        return path?.contains("/page/") == true
    }

    /**
     * Only SERVER_ERROR and SYSTEM_ERROR count as fatal; error events use this flag, while
     * playback errors always report false.
     */
    private fun isFatal(type: ErrorEvent.Type): Boolean {
        return type == ErrorEvent.Type.SERVER_ERROR || type == ErrorEvent.Type.SYSTEM_ERROR
    }
}
