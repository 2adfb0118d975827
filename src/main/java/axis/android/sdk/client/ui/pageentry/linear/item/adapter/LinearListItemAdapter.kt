/*
 * Builds the list adapter for linear schedule rows by registering three delegates on an async
 * diffing delegation adapter. The delegates share one config helper, time provider and linear
 * context, so every row type reads the same settings and clock.
 */
package axis.android.sdk.client.ui.pageentry.linear.item.adapter

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearContext
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.Ch2ItemSummaryAdapterDelegate
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.Epg3ItemSummaryAdapterDelegate
import axis.android.sdk.client.ui.pageentry.linear.item.adapter.delegate.ViewFullScheduleAdapterDelegate
import axis.android.sdk.client.ui.pageentry.linear.item.viewholder.CurrentTimeProvider
import axis.android.sdk.uicomponents.adapter.diffutil.AsyncDiffUtilDelegationAdapter

class LinearListItemAdapter(
    configHelper: ListItemConfigHelper,
    timeProvider: CurrentTimeProvider,
    linearContext: LinearContext
) : AsyncDiffUtilDelegationAdapter() {

    /**
     * The full-schedule delegate gets only the config helper, so it has no access to the time
     * provider or the linear context.
     */
    init {
        addDelegate(
            Ch2ItemSummaryAdapterDelegate(
                configHelper,
                timeProvider,
                linearContext
            )
        )

        addDelegate(
            Epg3ItemSummaryAdapterDelegate(
                configHelper,
                timeProvider,
                linearContext
            )
        )

        addDelegate(ViewFullScheduleAdapterDelegate(configHelper))
    }
}
