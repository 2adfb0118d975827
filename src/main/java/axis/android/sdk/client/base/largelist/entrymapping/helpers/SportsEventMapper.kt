/*
 * Maps sports-event page data into large-list entries: a single SHE1 hero entry for a page's item
 * with resume progress, item summaries for large lists, and ST1 rows built per item. Each of these
 * receives a SportsEventStateProvider that calls back into getEventState, so the upcoming, live or
 * past state is worked out from the clock when asked for, not fixed at mapping time. Subtitle text
 * joins stage, round or competition titles through formatAdditionalData. In convertSHE1 the resume
 * point is fetched first, and bookmark, tags and watched position are read in its map step.
 */
package axis.android.sdk.client.base.largelist.entrymapping.helpers

import axis.android.sdk.client.account.EntitlementsService
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListItemSummary
import axis.android.sdk.client.base.util.isVideoStatusLive
import axis.android.sdk.client.templates.pageentry.sports.st1.ST1ListItemRowElement
import axis.android.sdk.client.ui.pageentry.sports.EventWatchedPosition
import axis.android.sdk.client.ui.pageentry.sports.SHE1Entry
import axis.android.sdk.client.ui.pageentry.sports.ST1Entry
import axis.android.sdk.client.ui.pageentry.sports.SportsEventState
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.client.util.getCompetitionTitle
import axis.android.sdk.client.util.getStageTitle
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.joda.time.LocalDateTime

/**
 * Large list Sports Entry mapping helper
 */
class SportsEventMapper @Inject constructor(
        private val entitlementsService: EntitlementsService,
        private val profileModel: ProfileModel,
        private val sportsUiHelper: SportsUiHelper,
        private val resumePointService: ResumePointService,
        private val resourceProvider: ResourceProvider
) {
    fun convertSHE1(entry: PageEntry, page: Page): Single<List<LargeListEntry>> {
        // A page without an item yields an empty list without querying the resume point service.
        val item = page.item ?: return Single.just(emptyList())
        // Any failure to load the resume point becomes position 0, which calculateWatchedPosition
        // turns into null, so an error hides progress instead of failing the entry.
        return resumePointService.getCurrentItemResumePoint(item.id)
                .map { resumePoint -> resumePoint.position }
                .onErrorReturnItem(0)
                .map { position ->
                    val eventStateProvider = createSportsEventStateProvider(item)
                    // Bookmark state and tags are read only when the resume point emits, not when
                    // convertSHE1 is called.
                    val isBookmarked = profileModel.isBookmarked(item.id)
                    val tags = sportsUiHelper.getTags(item, entry.customFields)

                    // For example, duration 3600 and position 600 leave 3000 seconds, reported as
                    // 50 remaining minutes.
                    val eventWatchedPosition = calculateWatchedPosition(position, item)

                    listOf<LargeListEntry>(SHE1Entry(
                            isBookmarked,
                            item.id,
                            tags,
                            eventStateProvider,
                            eventWatchedPosition,
                            entry,
                            page
                    ))
                }
    }

    /**
     * The provider keeps only the item and re-evaluates on every call, so a row can move from
     * Upcoming to Live to Past as time passes without being remapped.
     */
    private fun createSportsEventStateProvider(item: ItemSummary): SportsEventStateProvider {
        return object : SportsEventStateProvider {
            override fun getEventState() = this@SportsEventMapper.getEventState(item)
        }
    }

    /**
     * Entitlement and registration are looked up first so Invalid, Live and Past all carry them;
     * Upcoming takes the resource provider instead.
     */
    private fun getEventState(item: ItemSummary): SportsEventState {
        val isUserEntitled = entitlementsService.isItemEntitledToStream(item)
        val requiresRegistration = entitlementsService.requiresRegistration(item)
        val now = LocalDateTime.now()
        // Without a start date the state is Invalid, whatever the end date or video status.
        val eventStartDate = item.eventStartDate?.toLocalDateTime()
                ?: return SportsEventState.Invalid(isUserEntitled, requiresRegistration)
        val eventEndDate = item.eventEndDate?.toLocalDateTime()

        return when {
            // With both dates the window decides: start 18:00, end 20:00 and now 19:00 give Live,
            // while now exactly 20:00 fails isBefore and gives Past dated by the end.
            eventEndDate != null -> {
                when {
                    now.isBefore(eventStartDate) -> SportsEventState.Upcoming(
                            eventStartDate, resourceProvider)
                    now.isBefore(eventEndDate) -> SportsEventState.Live(
                            eventStartDate, eventEndDate, isUserEntitled, requiresRegistration)
                    else -> SportsEventState.Past(eventEndDate, isUserEntitled, requiresRegistration)
                }
            }
            else -> when {
                // Without an end date, only the item's video status can make a started event Live,
                // with a null end; otherwise it is Past dated by its start.
                now.isBefore(eventStartDate) -> SportsEventState.Upcoming(
                        eventStartDate, resourceProvider)
                item.isVideoStatusLive() -> SportsEventState.Live(
                        eventStartDate, null, isUserEntitled, requiresRegistration)
                else -> SportsEventState.Past(eventStartDate, isUserEntitled, requiresRegistration)
            }
        }
    }

    /**
     * The additional info line follows the type chosen in the entry's custom fields.
     */
    fun createLargeListItemSummary(item: ItemSummary,
                                   entry: PageEntry,
                                   page: Page,
                                   type: LargeListEntryType): LargeListItemSummary {
        return LargeListItemSummary(
                item,
                createSportsEventStateProvider(item),
                entry,
                page,
                type,
                getAdditionalInfo(item, entry))
    }

    /**
     * The when covers all three types, so NONE is the only case that returns null.
     */
    private fun getAdditionalInfo(item: ItemSummary, sourceEntry: PageEntry): String? {
        return CustomFieldsHelper.getAdditionalInfoType(sourceEntry.customFields)
                .let { type ->
                    when (type) {
                        LargeListItemSummary.AdditionalInfoType.STAGE_ROUND -> {
                            val stageTitle = item.getStageTitle()
                            val round = item.round
                            formatAdditionalData(stageTitle, round)
                        }
                        LargeListItemSummary.AdditionalInfoType.COMPETITION_STAGE -> {
                            val competitionTitle = item.getCompetitionTitle()
                            val stageTitle = item.getStageTitle()
                            formatAdditionalData(competitionTitle, stageTitle)
                        }
                        LargeListItemSummary.AdditionalInfoType.NONE -> {
                            null
                        }
                    }
                }
    }

    /**
     * Null or blank parts are dropped: ("Final", " ") gives "Final", (null, "") gives null, and
     * ("Group A", "3") gives "Group A / 3".
     */
    private fun formatAdditionalData(data1: String?, data2: String?): String? {
        return when {
            data1.isNullOrBlank() -> when {
                data2.isNullOrBlank() -> null
                else -> data2
            }
            data2.isNullOrBlank() -> data1
            else -> "$data1 / $data2"
        }
    }

    /**
     * The lambda runs per item when ST1Entry builds a row; it always uses stage and round,
     * ignoring the entry's additional info type.
     */
    fun createST1(entry: PageEntry, page: Page): ST1Entry {
        return ST1Entry(entry, page, { item ->
            val eventStateProvider = createSportsEventStateProvider(item)
            ST1ListItemRowElement(item, eventStateProvider,
                    formatAdditionalData(item.getStageTitle(), item.round))
        })
    }

    /**
     * Remaining minutes are duration minus position in seconds, truncated, so 90 seconds left
     * shows as 1 minute and 30 seconds as 0.
     */
    companion object {
        // No watched position is reported unless playback has progressed
        fun calculateWatchedPosition(position: Int, item: ItemSummary): EventWatchedPosition? =
                if (position > 0) EventWatchedPosition(item.duration, position,
                        TimeUnit.SECONDS.toMinutes((item.duration - position).toLong()).toInt())
                else null
    }
}
