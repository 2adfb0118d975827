/*
 * A sealed set of schedule list section kinds, each shown as a header.
 */
package axis.android.sdk.client.ui.page.epg.item.viewholder

sealed class EpgScheduleSectionType {
    object OngoingSectionType : EpgScheduleSectionType()
    object UpcomingSectionType : EpgScheduleSectionType()
}
