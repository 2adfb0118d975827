/*
 * Serializable guide day, with a flag that changes how today is labelled.
 */
package axis.android.sdk.client.ui.page.epg

import java.io.Serializable

import org.joda.time.LocalDate

data class EpgDate(
    val date: LocalDate,
    val upcomingToday: Boolean = false
) : Serializable
