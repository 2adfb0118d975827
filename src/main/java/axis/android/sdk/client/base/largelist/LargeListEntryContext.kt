/*
 * Callback interface through which row holders send clicks, filter and follow changes and item
 * analytics events back to their host. It extends the dummy-entry context.
 */
package axis.android.sdk.client.base.largelist

import android.content.Context
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.client.ui.pageentry.sports.SHE1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHP1Entry
import axis.android.sdk.client.ui.pageentry.sports.st3.ST3StageSelectorEntry
import axis.android.sdk.common.objects.functional.Action1
import com.renrovo.scale.analytics.definition.event.ItemEvent

interface LargeListEntryContext : DummyListEntryContext {

    fun onWatchClick(entry: LargeListEntry)
    fun onShareClick(context: Context)
    fun onTitleClick(link: String?)
    fun onLoadMoreClick(position: Int, largeListLoadMore: LargeListLoadMore)
    fun onBookmarkClick(entry: SHE1Entry, position: Int)
    fun onFilterChange(position: Int, entry: ST3StageSelectorEntry, filterPosition: Int)
    /**
     * The row passes its own error action and position, so the host can report a failed follow
     * back to that row.
     */
    fun onFollowClicked(entry: SHP1Entry, onErrorAction: Action1<Throwable>, position: Int)
    fun triggerItemEvent(eventType: ItemEvent.Type, largeListItemSummary: LargeListItemSummary)

}
