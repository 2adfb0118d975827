/*
 * Builds analytics EventContext objects that combine the current app session and user account
 * details with optional page, entry, item and search metadata. Every provideEventContext overload
 * starts from createEventContextBuilder, which reads the appSession and userInfo getters afresh on
 * each call. Each call therefore may roll the session id, and it always resets the idle timer.
 * Page, PageRoute, PageEntry and ItemSummary inputs become PageInfo, EntryInfo and ItemInfo
 * through private extension mappers. The search overload records each search in searchDeque, and
 * later entry mappings attach the latest search term when the entry template names a result type.
 */
package axis.android.sdk.client.analytics.provider

import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.analytics.mapper.ImageTypeMapper
import axis.android.sdk.client.analytics.model.ApplicationInfoPayload
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.util.ControlAssistance
import axis.android.sdk.common.util.TimeUtils
import axis.android.sdk.navigation.api.PageModel
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.SearchResults

import com.renrovo.scale.analytics.definition.event.BrowseEvent
import com.renrovo.scale.analytics.definition.event.metadata.EventContext
import com.renrovo.scale.analytics.definition.event.metadata.app.AppInfo
import com.renrovo.scale.analytics.definition.event.metadata.app.AppSession
import com.renrovo.scale.analytics.definition.event.metadata.entry.EntryInfo
import com.renrovo.scale.analytics.definition.event.metadata.entry.EntrySearchInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemListInfo
import com.renrovo.scale.analytics.definition.event.metadata.item.ItemUserListInfo
import com.renrovo.scale.analytics.definition.event.metadata.page.PageInfo
import com.renrovo.scale.analytics.definition.event.metadata.page.PageSearch
import com.renrovo.scale.analytics.definition.event.metadata.page.PageSearchResultType
import com.renrovo.scale.analytics.definition.event.metadata.page.PageTemplate
import com.renrovo.scale.analytics.definition.event.metadata.user.UserInfo
import com.renrovo.scale.analytics.definition.event.metadata.user.UserProfile

import java.text.MessageFormat
import javax.inject.Singleton

import kotlin.collections.ArrayDeque

/**
 * The session timer, session id and search history live in this instance, so contexts built from
 * separate instances would not share them.
 */
@Singleton
class EventContextProvider(
        private val appInfo: ApplicationInfoPayload,
        private val accountContentHelper: AccountContentHelper,
        private val sessionManager: SessionManager,
        private val pageModel: PageModel
) {
    companion object {
        /**
         * This is the idle gap in milliseconds (5 * 60 * 1000 = 300000). A payload 299999 ms after
         * the previous one keeps the old id, and one at 300000 ms gets a new one.
         */
        const val SESSION_TIMEOUT: Int = 5 * 60 * 1000
        /**
         * This caps the characters kept from TEXTENTRY text, so a 150-character text is cut to its
         * first 100.
         */
        const val MAX_CHAR: Int = 100
    }

    /**
     * This is set at construction and updated on every getSessionId call, so the timeout counts
     * from the last context built, not from when the session started.
     */
    private var timeLastPayloadSent = TimeUtils.currentTimeMillis()
    /**
     * The current session id is replaced only inside getSessionId.
     */
    private var sessionId = ControlAssistance.generateUniqueId()
    /**
     * One entry is added per search overload call, and only the last element is ever read, by
     * getSearchEntryInfo.
     */
    private val searchDeque: ArrayDeque<PageSearch> = ArrayDeque()

    /**
     * This is rebuilt on every access, so reading it calls getSessionId and refreshes the idle
     * timer, and startTime is the moment of this access rather than when the session began.
     */
    private val appSession: AppSession
        get() = AppSession(
                id = getSessionId(),
                startTime = TimeUtils.currentTimeMillis(),
                app = AppInfo(
                        name = appInfo.name,
                        version = appInfo.version,
                        build = appInfo.build,
                        env = appInfo.env),
                userAgent = ControlAssistance.getUserAgent()
        )

    private val userInfo: UserInfo
        get() {
            // A null subscription and an empty one both report the user group as Anonymous.
            val userSubscription = accountContentHelper.subscription
                    ?.takeIf { it.isNotEmpty() } ?: "Anonymous"

            val clientId = sessionManager.clientId
            val userId = accountContentHelper.userId
            val segmentationTags = accountContentHelper.segmentationTags
            val deviceLanguage = ControlAssistance.getDeviceLanguage()
            // Each profile's segments are joined with commas, and an empty profile list becomes
            // null rather than an empty list.
            val userProfiles = accountContentHelper.profiles
                    .map { UserProfile(
                            id = it.id,
                            segments = it.segments.joinToString(",")
                    ) }
                    .takeIf { it.isNotEmpty() }
            val usedTrialPeriod = accountContentHelper.usedTrialPeriod
            val planTitle = accountContentHelper.planTitle
            val planId = accountContentHelper.planId
            val planType = accountContentHelper.planType
            val isTrialPeriod = accountContentHelper.isTrialPeriod

            return UserInfo(
                    clientId = clientId,
                    userId = userId,
                    accountSegments = segmentationTags,
                    userGroup = userSubscription,
                    locale = deviceLanguage,
                    usedTrialPeriod = usedTrialPeriod,
                    planId = planId,
                    planTitle = planTitle,
                    planType = planType,
                    isTrialPeriod = isTrialPeriod,
                    profiles = userProfiles
            )
        }

    // Starts a new session once no payload was sent for SESSION_TIMEOUT milliseconds
    private fun getSessionId(): String {
        val currentTime = TimeUtils.currentTimeMillis()
        // The comparison uses >=, so exactly SESSION_TIMEOUT ms of silence already counts as
        // expired.
        if (currentTime - timeLastPayloadSent >= SESSION_TIMEOUT) {
            sessionId = ControlAssistance.generateUniqueId()
        }
        // The timer is reset whether or not the id changed, so steady traffic keeps one session
        // alive indefinitely.
        timeLastPayloadSent = currentTime

        return sessionId
    }

    private fun createEventContextBuilder(): EventContext.Builder {
        // The session is set before the user, so getSessionId runs first; callers then add page,
        // entry or item data before build.
        return EventContext.Builder()
                .setSession(appSession)
                .setUser(userInfo)

    }

    fun provideEventContext(): EventContext = createEventContextBuilder().build()

    /**
     * A null page yields a context holding only session and user.
     */
    fun provideEventContext(page: Page?): EventContext =
            createEventContextBuilder().apply {
                page?.let { setPage(page.mapPageInfo()) }
            }.build()

    fun provideEventContext(pageRoute: PageRoute?): EventContext =
            createEventContextBuilder().apply {
                pageRoute?.let {
                    setPage(PageInfo(
                            id = it.pageSummary.id,
                            pageKey = it.pageSummary.key,
                            template = PageTemplate(it.pageSummary.template, it.pageSummary.isStatic),
                            title = it.pageSummary.title,
                            path = it.path
                    ))
                }
            }.build()

    /**
     * The entry is set only together with the page, so with a null page the pageEntry is ignored.
     */
    fun provideEventContext(page: Page?, pageEntry: PageEntry?): EventContext =
            createEventContextBuilder().apply {
                page?.let {
                    setPage(page.mapPageInfo())
                    setEntry(page.mapEntryInfo(pageEntry))
                }
            }.build()

    /**
     * This overload sets no entry itself, and the search it records feeds getSearchEntryInfo in
     * later calls. Any null result category gives a null count.
     */
    fun provideEventContext(page: Page?, searchResults: SearchResults): EventContext {

        val resultsByPageType = PageSearchResultType(
                movies = searchResults.movies?.size,
                tv = searchResults.tv?.size,
                people = searchResults.people?.size)

        searchDeque.add(
                PageSearch(
                        term = searchResults.term,
                        results = searchResults.total,
                        resultsByType = resultsByPageType
                )
        )

        return createEventContextBuilder().apply {
            page?.let { setPage(page.mapPageInfo()) }
        }.build()
    }

    fun provideEventContext(page: Page?, pageEntry: PageEntry?, imageType: ImageType): EventContext =
            createEventContextBuilder().apply {
                page?.let { setPage(page.mapPageInfo()) }

                // This runs even when page is null, giving position -1 and a null pagePath.
                val entryInfo = page.mapEntryInfo(pageEntry)

                // This is assigned after mapEntryObject, so it replaces any image set there,
                // including with null when the entry has no list or no list images.
                entryInfo.image = pageEntry?.list?.images?.let {
                    ImageTypeMapper.mapToImageObject(it, imageType)
                }

                setEntry(entryInfo)
            }.build()

    fun provideEventContext(page: Page?, pageEntry: PageEntry?, itemSummary: ItemSummary?) =
            createEventContextBuilder().apply {
                page?.let {
                    setPage(page.mapPageInfo())
                    // The entry needs both page and pageEntry, while the item is set independently
                    // of either.
                    pageEntry?.let { setEntry(page.mapEntryInfo(pageEntry)) }
                }

                itemSummary?.let { setItem(itemSummary.mapItemInfo()) }
            }.build()

    fun provideEventContext(page: Page?, itemSummary: ItemSummary?) =
            createEventContextBuilder().apply {

                val pageEntries = page?.entries

                page?.let {
                    // These are the same fields as mapPageInfo, except that entries tolerates a
                    // null entry list.
                    setPage(PageInfo(
                            id = it.id,
                            pageKey = it.key,
                            template = PageTemplate(it.template, it.isStatic),
                            title = it.title,
                            path = it.path,
                            entries = pageEntries?.size,
                            keywords = it.metadata.keywords
                    ))
                }

                itemSummary?.let { setItem(itemSummary.mapItemInfo()) }

                // An entry context held by pageModel takes precedence over the page's own entries.
                // Its data must be an EntryInfo, or the cast throws ClassCastException.
                val entryContext = pageModel.entryContext
                if (entryContext != null) {
                    setEntry(entryContext.data as EntryInfo)
                } else {
                    // Without an entry context, the first page entry is used at position 0, and a
                    // null or empty list leaves the entry unset.
                    pageEntries?.takeIf { it.isNotEmpty() }?.let {
                        setEntry(page.mapEntryInfo(it[0]))
                    }
                }

            }.build()

    fun provideEventContext(pageRoute: PageRoute?, itemSummary: ItemSummary?) =
            createEventContextBuilder().apply {
                pageRoute?.let {
                    // Route-based page info carries no entries count or keywords.
                    setPage(PageInfo(
                            id = it.pageSummary.id,
                            pageKey = it.pageSummary.key,
                            template = PageTemplate(it.pageSummary.template, it.pageSummary.isStatic),
                            title = it.pageSummary.title,
                            path = it.path
                    ))
                }
                itemSummary?.let { setItem(itemSummary.mapItemInfo()) }
            }.build()

    private fun Page.mapPageInfo(): PageInfo {
        return PageInfo(
                id = this.id,
                pageKey = this.key,
                template = PageTemplate(this.template, this.isStatic),
                title = this.title,
                path = this.path,
                entries = this.entries.size,
                keywords = metadata.keywords
        )
    }

    private fun Page?.mapEntryInfo(pageEntry: PageEntry?): EntryInfo {
        // Kotlin's toString on a null receiver returns the text null, so a missing entry yields
        // the string null for template, key and type rather than a null field.
        val pageTemplate = pageEntry?.template.toString()
        val entryType = pageEntry?.type.toString()
        val entryTitle = pageEntry?.title
        // indexOf gives the zero-based position, for example 2 for the third entry, or -1 when the
        // entry is not on the page. A null page also gives -1.
        val entryPosition = this?.entries?.indexOf(pageEntry) ?: -1
        val pagePath = this?.path

        // The key reuses the template string, and search is filled only when a search has been
        // recorded and the template matches a result type.
        val entryInfo = EntryInfo(
                type = entryType,
                position = entryPosition,
                pagePath = pagePath,
                title = entryTitle,
                template = pageTemplate,
                key = pageTemplate,
                search = getSearchEntryInfo(pageTemplate)
        )

        // The type-specific fields are written in place onto the same EntryInfo that is returned.
        pageEntry?.let {
            it.mapEntryObject(entryInfo)
        }

        return entryInfo
    }

    /**
     * Only the most recent search counts. The checks run in order, so a template containing the
     * MOVIES action text gets the movie count even if it also contains TV or PEOPLE. No recorded
     * search, or no match, returns null.
     */
    private fun getSearchEntryInfo(template: String) = (searchDeque.takeIf { !it.isEmpty() }
            ?.last())?.let {
        when {
            template.contains(BrowseEvent.Action.MOVIES.toString()) ->
                EntrySearchInfo(it.term, it.resultsByType?.movies)
            template.contains(BrowseEvent.Action.TV.toString()) ->
                EntrySearchInfo(it.term, it.resultsByType?.tv)
            template.contains(BrowseEvent.Action.PEOPLE.toString()) ->
                EntrySearchInfo(it.term, it.resultsByType?.people)
            else -> null
        }
    }

    private fun PageEntry.mapEntryObject(entryInfo: EntryInfo) {

        // This is read for every entry type, but only IMAGEENTRY uses it (as the destination) and
        // only CUSTOMENTRY uses it (as the custom value).
        val entryKeyTemplate = ListUtils.getCustomProperties(customFields)
                .getStringPropertyValue(PropertyKey.LINK)

        // Types not listed here are logged as errors and keep only the common fields set by
        // mapEntryInfo.
        when (type) {
            PageEntry.TypeEnum.USERENTRY -> {
                entryInfo.destinationUrl = list.path
                entryInfo.userList = list.mapUserListInfo()
            }
            PageEntry.TypeEnum.ITEMENTRY -> {
                entryInfo.item = item.mapItemInfo()
                // Item entries always use the hero7x1 image type here; the imageType overload
                // later overwrites this image.
                entryInfo.image = ImageTypeMapper.mapToImageObject(item.images, ImageType.fromString("hero7x1"))
            }
            PageEntry.TypeEnum.ITEMDETAILENTRY -> entryInfo.item = item.mapItemInfo()
            PageEntry.TypeEnum.PEOPLEENTRY -> entryInfo.size = this.people.size
            PageEntry.TypeEnum.LISTENTRY -> {
                entryInfo.list = list.mapItemListInfo()
                entryInfo.destinationUrl = list.path
            }
            PageEntry.TypeEnum.IMAGEENTRY -> {
                entryInfo.image = ImageTypeMapper.mapToImageObject(this.images)
                entryInfo.destinationUrl = entryKeyTemplate
            }
            PageEntry.TypeEnum.TEXTENTRY -> {
                // The substring keeps indices 0 to 99, and a text of exactly 100 characters is
                // kept whole.
                if (this.text.length > MAX_CHAR) {
                    entryInfo.text = this.text.substring(0, MAX_CHAR)
                } else {
                    entryInfo.text = this.text
                }
            }
            PageEntry.TypeEnum.CUSTOMENTRY -> {
                entryInfo.custom = entryKeyTemplate
            }
            else -> AxisLogger.instance().e(MessageFormat.format("Illegal pageEntry type {0} could not map entry object", this.type))
        }
    }

    private fun ItemSummary.mapItemInfo(): ItemInfo {
        // A null item type stays null instead of becoming the text null, unlike the entry fields
        // in mapEntryInfo.
        return ItemInfo(
                id = this.id,
                title = this.title,
                type = this.type?.toString(),
                path = this.path,
                genres = genres)
    }

    private fun ItemList.mapUserListInfo(): ItemUserListInfo {
        return ItemUserListInfo(id = this.id, size = this.size)
    }

    /**
     * The arguments are positional: id, title and size, in that order.
     */
    private fun ItemList.mapItemListInfo(): ItemListInfo =
            ItemListInfo(this.id, this.title, this.size)

}
