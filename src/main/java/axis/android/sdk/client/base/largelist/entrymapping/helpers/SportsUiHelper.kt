/*
 * Builds tag strings and a season label for sports items. getTags asks CustomFieldsHelper which
 * fields the entry's custom fields enable, appends them in a fixed order of sports, country,
 * competition, confederation, stage, round and season, then removes null and blank values.
 * formatDates supplies the season tag by collapsing the start and end years.
 */
package axis.android.sdk.client.base.largelist.entrymapping.helpers

import axis.android.sdk.client.util.getCompetitionTitle
import axis.android.sdk.client.util.getConfederationTitle
import axis.android.sdk.client.util.getStageTitle
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import javax.inject.Inject
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Sports UI helper
 */
class SportsUiHelper @Inject constructor() {

    fun getTags(item: ItemDetail, customFields: Any?): List<String> =
            mutableListOf<String?>().apply {
                if (CustomFieldsHelper.displaySports(customFields)) {
                    // Every sport name is added; a null sports list adds nothing.
                    addAll(item.sports ?: emptyList())
                }
                if (CustomFieldsHelper.displayCountry(customFields)) {
                    add(item.country)
                }
                if (CustomFieldsHelper.displayCompetition(customFields)) {
                    add(item.getCompetitionTitle())
                }
                if (CustomFieldsHelper.displayConfederation(customFields)) {
                    add(item.getConfederationTitle())
                }
                if (CustomFieldsHelper.displayStage(customFields)) {
                    add(item.getStageTitle())
                }
                if (CustomFieldsHelper.displayRound(customFields)) {
                    add(item.round)
                }
                if (CustomFieldsHelper.displaySeason(customFields)) {
                    add(formatDates(item))
                }
            }.filterNotNull().filter { !it.isBlank() }

    /**
     * One missing year shows the other alone, and equal years show once, so 2019 and 2021 give
     * "2019 – 2021" with an en dash, while 2020 and 2020 give "2020".
     */
    fun formatDates(item: ItemSummary): String? =
        when {
            item.yearStart == null && item.yearEnd == null -> null
            item.yearStart == null -> item.yearEnd.toString()
            item.yearEnd == null -> item.yearStart.toString()
            item.yearStart == item.yearEnd -> item.yearStart.toString()
            else -> "${item.yearStart} \u2013 ${item.yearEnd}"
        }

    companion object {
        /**
         * The pattern puts 24-hour time before day, month and four-digit year.
         */
        val DEFAULT_DATE_FORMAT: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm dd/MM/yyyy")
    }
}
