/*
 * Bottom row data; as a data class, items with equal flags compare equal.
 */
package axis.android.sdk.client.ui.page.epg.item.adapter.delegate

data class EpgBottomSectionItem(
    val loadNextDayCta: Boolean,
    val backToTopCta: Boolean
)
