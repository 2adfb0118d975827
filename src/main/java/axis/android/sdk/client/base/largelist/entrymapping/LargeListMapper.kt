/*
 * Turns a Page's entries into one flat, ordered list of LargeListEntry rows, picking a conversion
 * by each entry's template. convert runs every entry through convertEntry and joins the per-entry
 * lists in page order. Paged templates (STV3, STV2, ST3) load their first page through a paging
 * helper and append a load-more row when more pages exist. STV3 and ST3 can also put header rows
 * before their items. Sports header templates build one row from the page item, and the listed
 * legacy templates are wrapped unchanged.
 */
package axis.android.sdk.client.base.largelist.entrymapping

import android.content.Context
import axis.android.sdk.client.R
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListPageEntry
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsUiHelper
import axis.android.sdk.client.base.largelist.entrymapping.paging.BasePagingHelper
import axis.android.sdk.client.base.largelist.entrymapping.paging.PagingResult
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelper
import axis.android.sdk.client.base.largelist.entrymapping.paging.ST3PagingHelperFactory
import axis.android.sdk.client.base.largelist.entrymapping.paging.STV2PagingHelperFactory
import axis.android.sdk.client.content.listentry.ListUtils
import axis.android.sdk.client.ui.pageentry.PageEntryTemplate
import axis.android.sdk.client.ui.pageentry.PropertyKey
import axis.android.sdk.client.ui.pageentry.sports.C1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHC1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHP1Entry
import axis.android.sdk.client.ui.pageentry.sports.ST1Entry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3TitleEntry
import axis.android.sdk.client.ui.pageentry.sports.st3.StageEntry
import axis.android.sdk.client.util.LocaleHelper
import axis.android.sdk.client.util.getListStages
import axis.android.sdk.client.util.getStages
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.common.util.nullableToList
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject

class LargeListMapper @Inject constructor(
        @ForApplication context: Context,
        private val profileModel: ProfileModel,
        private val stv2PagingHelperFactory: STV2PagingHelperFactory,
        private val sT3PagingHelperFactory: ST3PagingHelperFactory,
        private val sportsUiHelper: SportsUiHelper,
        private val sportsEventMapper: SportsEventMapper,
) {
    /**
     * The injected context is wrapped once here and is used only to look up the "all stages" label
     * in getST3StageSelector.
     */
    private val context = LocaleHelper.attachContext(context)

    /**
     * A null page gives an empty list. concatMapEager subscribes to every entry's Single at once
     * but emits results in source order, so rows follow page.entries. For example, entries [ST3,
     * C1] become [title, selector, items…, loadMore, C1Entry] after flatten.
     */
    fun convert(page: Page?, uiContext: UiContext): Single<List<LargeListEntry>> {
        if (page == null) {
            return Single.just(emptyList())
        }
        return Flowable.fromIterable(page.entries.withIndex())
                .concatMapEager {
                    convertEntry(it.index, it.value, page, uiContext).toFlowable()
                }
                .toList()
                .map { it.flatten() }
    }

    /**
     * onErrorReturnItem makes a failing conversion yield no rows for that entry instead of failing
     * the whole page. Templates not listed here also yield an empty list.
     */
    fun convertEntry(position: Int, entry: PageEntry, page: Page, uiContext: UiContext): Single<List<LargeListEntry>> =
            when (PageEntryTemplate.fromString(entry.template)) {
                PageEntryTemplate.STV3 -> convertSTV3(position, entry, page)
                PageEntryTemplate.STV2 -> convertSTV2(entry, page)
                PageEntryTemplate.ST3 -> convertST3(position, entry, page, uiContext)
                PageEntryTemplate.ST1 -> convertST1(entry, page)
                PageEntryTemplate.C1 -> convertC1(entry, page)
                PageEntryTemplate.SHC1, PageEntryTemplate.SHCF1 -> convertSHC1(entry, page)
                PageEntryTemplate.SHE1 -> sportsEventMapper.convertSHE1(entry, page)
                PageEntryTemplate.SHP1, PageEntryTemplate.SHT1 -> convertSHP1(entry, page)
                PageEntryTemplate.T_1, PageEntryTemplate.T_2,
                PageEntryTemplate.P_1, PageEntryTemplate.S_2,
                PageEntryTemplate.TB_4, PageEntryTemplate.PB_4 -> wrapPageEntry(entry, page, LargeListEntryType.LEGACY_LIST)
                else -> Single.just(emptyList())
            }.onErrorReturnItem(emptyList())

    /**
     * Uses the same paging helper as STV2, then puts the optional title row in front of the paged
     * items.
     */
    private fun convertSTV3(position: Int, entry: PageEntry, page: Page): Single<List<LargeListEntry>> =
            handlePaging(stv2PagingHelperFactory.create(entry, page))
                    .map { items ->
                        getST3Title(position, entry, page).nullableToList() +
                                items
                    }

    private fun convertSTV2(entry: PageEntry, page: Page): Single<List<LargeListEntry>> =
            handlePaging(stv2PagingHelperFactory.create(entry, page))

    /**
     * The same helper instance is used for the first page and passed into the stage selector row,
     * so both refer to one paging state.
     */
    private fun convertST3(position: Int, entry: PageEntry, page: Page, uiContext: UiContext): Single<List<LargeListEntry>> {
        val pagingHelper = sT3PagingHelperFactory.create(entry, page, uiContext)
        return handlePaging(pagingHelper)
                .map { items ->
                    val title: ST3TitleEntry? = getST3Title(position, entry, page)
                    val stageSelector: ST3StageSelectorEntry? = getST3StageSelector(entry, page, pagingHelper)
                    title.nullableToList() + stageSelector.nullableToList() + items
                }
    }

    /**
     * A title row is built only when the tag-line custom field or the entry title is non-empty.
     * Otherwise null is returned, and callers drop it through nullableToList.
     */
    private fun getST3Title(position: Int, entry: PageEntry, page: Page): ST3TitleEntry? {
        val customFields = ListUtils.getCustomProperties(entry.customFields)
        val title = customFields.getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE)
        return if (StringUtils.isNotNullNorEmpty(title) || StringUtils.isNotNullNorEmpty(entry.title))
            ST3TitleEntry(
                    entry.title,
                    title,
                    customFields.getStringPropertyValue(PropertyKey.MORE_LINK_URL),
                    isST3HasTopMargin(position, page),
                    entry,
                    page
            )
        else null
    }

    /**
     * The first entry never gets a top margin. Later entries get one unless the entry before them
     * is a header row type. For example, a previous SHC1 gives false and a previous C1 gives true.
     */
    private fun isST3HasTopMargin(position: Int, page: Page): Boolean {
        if (position > 0) {
            val prevTemplateType = PageEntryTemplate.fromString(page.entries[position - 1].template)
            return !HEADER_ROW_TYPES.contains(prevTemplateType)
        }
        return false
    }

    /**
     * Returns null when the custom fields hide the selector, or when no stages can be found.
     * Stages from the page item are preferred, and the entry's own list stages are used only if
     * that yields none.
     */
    private fun getST3StageSelector(entry: PageEntry, page: Page, pagingHelper: ST3PagingHelper): ST3StageSelectorEntry? {
        if (!CustomFieldsHelper.displayStageSelector(entry.customFields)) {
            return null
        }

        var stages = page.item?.getStages() ?: emptyList()
        if (stages.isEmpty()) {
            stages = entry.getListStages()
        }
        if (stages.isEmpty()) {
            return null
        }

        // The "all stages" option always comes first
        return stages.asSequence()
                .distinctBy { it.id }
                .map {
                    // contextualTitle is used when present, and the plain title otherwise.
                    StageEntry(it.id, it.contextualTitle ?: it.title)
                }
                .toCollection(mutableListOf(StageEntry(null, context.getString(R.string.all_stages))))
                .let {
                    // The 0 passed here is the position of the "all stages" option, which the
                    // collection step placed first.
                    ST3StageSelectorEntry(
                            it,
                            pagingHelper,
                            0,
                            entry,
                            page)
                }
    }

    /**
     * Asks the helper for its next page with true and flattens the result into rows. Empty gives
     * no rows, and LastPage gives its items. HasNextPage gives its items plus a trailing loadMore
     * row, so 10 items become 11 rows.
     */
    private fun handlePaging(pagingHelper: BasePagingHelper): Single<List<LargeListEntry>> =
            pagingHelper.nextPage(true)
                    .map { paging ->
                        when (paging) {
                            PagingResult.Empty -> emptyList()
                            is PagingResult.LastPage -> paging.items
                            is PagingResult.HasNextPage -> paging.items.plus(paging.loadMore)
                        }
                    }

    /**
     * Legacy templates are not expanded here: the whole entry becomes a single row of the given
     * type.
     */
    private fun wrapPageEntry(entry: PageEntry, page: Page, type: LargeListEntryType): Single<List<LargeListEntry>> {
        return Single.just(listOf(LargeListPageEntry(entry, page, type)))
    }

    /**
     * With no page item there is nothing to take tags from, so no row is produced.
     */
    private fun convertSHC1(entry: PageEntry, page: Page): Single<List<LargeListEntry>> {
        return page.item?.let {
            val tags = sportsUiHelper.getTags(it, entry.customFields)
            Single.just<List<LargeListEntry>>(listOf(SHC1Entry(tags, entry, page)))
        } ?: Single.just(emptyList())
    }

    private fun convertC1(entry: PageEntry, page: Page): Single<List<LargeListEntry>> {
        return Single.just(listOf(createC1(entry, page)))
    }

    /**
     * Public so a C1 row can be built outside convertEntry. All four display options are read from
     * the entry's custom fields when the row is created.
     */
    fun createC1(entry: PageEntry, page: Page): C1Entry {
        val showSeason = CustomFieldsHelper.displayYearSeason(entry.customFields)
        val showTitle = CustomFieldsHelper.displayC1Title(entry.customFields)
        val size = CustomFieldsHelper.circeSize(entry.customFields)
        val imageBoundingBox = CustomFieldsHelper.imageBoundingBox(entry.customFields)

        return C1Entry(showSeason, showTitle, size, imageBoundingBox, sportsUiHelper, entry, page)
    }

    /**
     * The followed state is read from profileModel once, when the row is built, and stored in the
     * row as a value. With no page item, no row is produced.
     */
    private fun convertSHP1(entry: PageEntry, page: Page): Single<List<LargeListEntry>> {
        return page.item?.let {
            val followed = profileModel.isFollowed(it.id)
            Single.just<List<LargeListEntry>>(listOf(SHP1Entry(
                    sportsUiHelper.getTags(it, entry.customFields),
                    followed,
                    it.id,
                    CustomFieldsHelper.imageBoundingBox(entry.customFields),
                    entry,
                    page
            )))
        } ?: Single.just(emptyList())
    }

    private fun convertST1(entry: PageEntry, page: Page): Single<List<LargeListEntry>> =
            Single.just(listOf(createST1(entry, page)))

    /**
     * Public, and delegates entirely to sportsEventMapper.
     */
    fun createST1(entry: PageEntry, page: Page): ST1Entry = sportsEventMapper.createST1(entry, page)

    companion object {
        // Templates that count as header rows. An ST3 or STV3 title that follows one of these gets
        // no top margin.
        val HEADER_ROW_TYPES: Set<PageEntryTemplate> = setOf(
                PageEntryTemplate.SHC1,
                PageEntryTemplate.SHCF1,
                PageEntryTemplate.SHE1,
                PageEntryTemplate.SHT1,
                PageEntryTemplate.SHP1
        )
    }
}
