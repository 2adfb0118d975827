/*
 * This is a row element for an ST1 sports item. It holds the item's event state provider and
 * optional extra info text, and formats the item's date-time label for display.
 */
package axis.android.sdk.client.templates.pageentry.sports.st1

import android.content.Context
import axis.android.sdk.client.R
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventStateProvider
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.service.model.ItemSummary
import org.joda.time.format.DateTimeFormat

class ST1ListItemRowElement(itemSummary: ItemSummary?,
                            val sportsEventStateProvider: SportsEventStateProvider,
                            val additionalInfo: String?)
    : ListItemRowElement(itemSummary) {


    fun getDatetime(context: Context): String? {
        val eventStartDate = itemSummary?.eventStartDate
        // A known start date is formatted with the app's date_time_format string resource. Without
        // a start date, the label comes from the current event state instead.
        return if (eventStartDate != null) {
            DateTimeFormat
                    .forPattern(context.getString(R.string.date_time_format))
                    .print(eventStartDate)
        } else {
            sportsEventStateProvider.getEventState().datetimeLabel
        }
    }
}
