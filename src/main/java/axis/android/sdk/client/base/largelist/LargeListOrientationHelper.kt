/*
 * Contract that maps a list of entries plus a UiContext to a recalculated entry list.
 */
package axis.android.sdk.client.base.largelist

interface LargeListOrientationHelper {
    fun recalculateOnOrientationChange(entries: List<LargeListEntry>, uiContext: UiContext)
            : List<LargeListEntry>
}
