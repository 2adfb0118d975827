/*
 * Turns integer view-type codes into page-row view holders. Each branch inflates a layout, or a
 * generated binding, against the parent without attaching it, then wraps the result in the
 * matching holder. The event listener and lifecycle given at construction are shared by every
 * holder that needs them. Holders that take a largeListEntryContext get the one passed on that
 * call. Any code not listed in the when throws a RuntimeException, so a new row type needs a
 * branch here before it can be shown.
 */
package axis.android.sdk.app.templates.pageentry

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.Lifecycle

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.CsHeaderViewHolderBinding
import axis.android.sdk.app.databinding.CsNoResultsViewHolderBinding
import axis.android.sdk.app.databinding.CsRowViewHolderBinding
import axis.android.sdk.app.databinding.SportsLoadMoreViewHolderBinding
import axis.android.sdk.app.databinding.SportsTitleViewHolderBinding
import axis.android.sdk.app.databinding.St3RowViewHolderBinding
import axis.android.sdk.app.databinding.St3StageSelectorBinding
import axis.android.sdk.app.databinding.StandardRowHeaderLayoutBinding
import axis.android.sdk.app.templates.pageentry.continuous.viewholder.CsHeaderViewHolder
import axis.android.sdk.app.templates.pageentry.continuous.viewholder.CsNoResultsViewHolder
import axis.android.sdk.app.templates.pageentry.continuous.viewholder.EsHeaderViewHolder
import axis.android.sdk.app.templates.pageentry.sports.LoadMoreViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3RowViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3StageSelectorViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3TitleViewHolder
import axis.android.sdk.client.base.BasePageRowFactory
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.viewholder.PageRowViewHolder
import axis.android.sdk.client.templates.pageentry.continuous.viewholder.CSRowViewHolder
import axis.android.sdk.client.ui.pageentry.OnPageEntryUiEventListener

/**
 * Page row factory
 */
class PageRowFactory(private val eventListener: OnPageEntryUiEventListener,
                     private val lifecycle: Lifecycle) : BasePageRowFactory() {

    /**
     * This silences the complexity warning that the long when with many branches would otherwise
     * raise.
     */
    @Suppress("ComplexMethod")
    override fun createViewHolder(parent: ViewGroup,
                                  layoutInflater: LayoutInflater,
                                  viewType: Int,
                                  largeListEntryContext: LargeListEntryContext): PageRowViewHolder {

        // Every branch passes false for attachToParent because the RecyclerView adds the item view
        // itself. Passing true would return the parent instead of the item view.
        return when (viewType) {
            // CSRowViewHolder expects its own nested binding type, so the generated binding is
            // converted by handing over its root and container views.
            5000 -> CSRowViewHolder(CsRowViewHolderBinding.inflate(layoutInflater, parent, false)
                    .let { CSRowViewHolder.CsRowViewHolderBinding(it.root, it.container) }, eventListener)
            // This holder has only an inflated view and no listener or binding. Codes 5001 and
            // 5006 inflate the same layout, so they produce identical rows.
            5001 -> PageRowViewHolder(layoutInflater.inflate(R.layout.cs_loading_view_holder, parent, false))
            5002 -> CsNoResultsViewHolder(CsNoResultsViewHolderBinding
                    .inflate(layoutInflater, parent, false), eventListener)
            5003 -> CsHeaderViewHolder(CsHeaderViewHolderBinding
                    .inflate(layoutInflater, parent, false), eventListener)
            // This is a plain holder with no listener, unlike the other no-results row at 5002.
            5004 -> PageRowViewHolder(layoutInflater.inflate(R.layout.es_no_results_view_holder, parent, false))
            5005 -> EsHeaderViewHolder(StandardRowHeaderLayoutBinding
                    .inflate(layoutInflater, parent, false), eventListener)
            5006 -> PageRowViewHolder(layoutInflater.inflate(R.layout.cs_loading_view_holder, parent, false))

            // From here on, the holders get the largeListEntryContext rather than the event
            // listener.
            5007 -> ST3TitleViewHolder(SportsTitleViewHolderBinding
                    .inflate(layoutInflater, parent, false), largeListEntryContext)
            // Only this holder also receives the lifecycle from the constructor.
            5008 -> ST3RowViewHolder(St3RowViewHolderBinding
                    .inflate(layoutInflater, parent, false), largeListEntryContext, lifecycle)
            5009 -> LoadMoreViewHolder(SportsLoadMoreViewHolderBinding
                    .inflate(layoutInflater, parent, false), largeListEntryContext)
            5010 -> ST3StageSelectorViewHolder(St3StageSelectorBinding
                    .inflate(layoutInflater, parent, false), largeListEntryContext)

            else -> throw RuntimeException("View type: $viewType, is not supported")
        }
    }
}
