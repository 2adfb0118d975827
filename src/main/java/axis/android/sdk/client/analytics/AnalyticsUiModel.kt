/*
 * Holds the optional context of one analytics event (page, route, item, playback timing, error,
 * date or channel change and free-form details) in one mutable object. A caller builds it with the
 * no-argument constructor and then chains the setters below, since each assigns one property and
 * returns the same instance. Nothing here checks which fields go together, so the reader of the
 * model decides which ones count for a given event.
 */
package axis.android.sdk.client.analytics

import axis.android.sdk.client.base.network.AxisServiceError
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.navigation.api.PageRoute
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Offer
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import axis.android.sdk.service.model.SearchResults

import com.renrovo.scale.analytics.definition.event.BrowseEvent

import org.joda.time.LocalDate

/**
 * Every property is a var with a default, so AnalyticsUiModel() is a valid empty model. Being a
 * data class, equals, hashCode and copy cover all properties; copy is shallow, so a copy shares
 * the same Page, Map or Throwable references. Mutability means a model passed on and then changed
 * is changed for every holder.
 */
data class AnalyticsUiModel(
        var page: Page? = null,
        var pageRoute: PageRoute? = null,
        var searchResults: SearchResults? = null,
        var pageEntry: PageEntry? = null,
        var itemSummary: ItemSummary? = null,
        var itemList: ItemList? = null,
        var action: String? = null,
        var value: String? = null,
        var offer: Offer? = null,
        var path: String? = null,
        var duration: Long = 0,
        var currentDuration: Long = 0,
        var percent: Int = 0,
        var currentChainPlayCountdown: Int = 0,
        var nextPlaybackItem: ItemSummary? = null,
        var axisServiceError: AxisServiceError? = null,
        var throwable: Throwable? = null,
        var detail: Any? = null,
        var imageType: ImageType? = null,
        var errorCode: Int = 0,
        var subEntry: BrowseEvent.SubEntry? = null,
        var position: Int? = null,
        var oldDate: LocalDate? = null,
        var newDate: LocalDate? = null,
        var oldChannelId: String? = null,
        var newChannelId: String? = null,
        var details: Map<String, Any>? = null,
        var heroItemPosition: Int? = null
) {
    /**
     * Each setter uses apply, so it mutates this object and returns it rather than a new one.
     * Passing null clears the field back to its unset state.
     */
    fun page(page: Page?): AnalyticsUiModel = apply { this.page = page }
    fun pageRoute(pageRoute: PageRoute?): AnalyticsUiModel = apply { this.pageRoute = pageRoute }
    fun searchResults(searchResults: SearchResults?): AnalyticsUiModel = apply { this.searchResults = searchResults }
    fun pageEntry(pageEntry: PageEntry?): AnalyticsUiModel = apply { this.pageEntry = pageEntry }
    fun itemSummary(itemSummary: ItemSummary?): AnalyticsUiModel = apply { this.itemSummary = itemSummary }
    /**
     * Takes any object, unlike details below, which must be a String-keyed map; both can be set at
     * once.
     */
    fun detail(detail: Any?): AnalyticsUiModel = apply { this.detail = detail }
    fun itemList(itemList: ItemList?): AnalyticsUiModel = apply { this.itemList = itemList }
    fun action(action: String?): AnalyticsUiModel = apply { this.action = action }
    fun value(value: String?): AnalyticsUiModel = apply { this.value = value }
    fun offer(offer: Offer?): AnalyticsUiModel = apply { this.offer = offer }
    fun path(path: String?): AnalyticsUiModel = apply { this.path = path }
    /**
     * duration, currentDuration, percent, currentChainPlayCountdown and errorCode default to 0, so
     * a stored 0 cannot be told apart from a value never set.
     */
    fun duration(duration: Long): AnalyticsUiModel = apply { this.duration = duration }
    fun currentDuration(currentDuration: Long): AnalyticsUiModel = apply { this.currentDuration = currentDuration }
    fun percent(percent: Int): AnalyticsUiModel = apply { this.percent = percent }
    fun currentChainPlayCountdown(currentChainPlayCountdown: Int): AnalyticsUiModel = apply { this.currentChainPlayCountdown = currentChainPlayCountdown }
    fun axisServiceError(axisServiceError: AxisServiceError?): AnalyticsUiModel = apply { this.axisServiceError = axisServiceError }
    fun nextPlaybackItem(nextPlaybackItem: ItemSummary?): AnalyticsUiModel = apply { this.nextPlaybackItem = nextPlaybackItem }
    fun imageType(imageType: ImageType?): AnalyticsUiModel = apply { this.imageType = imageType }
    fun throwable(throwable: Throwable?): AnalyticsUiModel = apply { this.throwable = throwable }
    fun errorCode(errorCode: Int): AnalyticsUiModel = apply { this.errorCode = errorCode }
    fun subEntry(subEntry: BrowseEvent.SubEntry?): AnalyticsUiModel = apply { this.subEntry = subEntry }
    /**
     * position is nullable, so unlike the Int counters above, null marks it as unset while 0 stays
     * a real position.
     */
    fun position(position: Int?): AnalyticsUiModel = apply { this.position = position }
    fun oldDate(oldDate: LocalDate?): AnalyticsUiModel = apply { this.oldDate = oldDate }
    fun newDate(newDate: LocalDate?): AnalyticsUiModel = apply { this.newDate = newDate }
    fun oldChannelId(oldChannelId: String?): AnalyticsUiModel = apply { this.oldChannelId = oldChannelId }
    fun newChannelId(newChannelId: String?): AnalyticsUiModel = apply { this.newChannelId = newChannelId }
    fun details(details: Map<String, Any>?): AnalyticsUiModel = apply { this.details = details }
    /**
     * The parameter is named position but it writes heroItemPosition; the position property is
     * left unchanged.
     */
    fun heroItemPosition(position: Int?): AnalyticsUiModel = apply { this.heroItemPosition = position }
}
