/*
 * Declares the hooks the EPG guide screen needs from its host. They cover flags that choose what
 * to show, factories for the channel and date-picker controllers, the schedule preloader and the
 * schedule helper, and callbacks that set up, style and open item views. Each implementation
 * supplies every answer, and the interface fixes only the signatures.
 */
package axis.android.sdk.client.ui.page.epg

import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.ui.page.epg.controller.channel.EpgChannelController
import axis.android.sdk.client.ui.page.epg.controller.datepicker.EpgDatePickerController
import axis.android.sdk.client.ui.page.epg.helper.EpgScheduleItemsHelper
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary

import io.reactivex.disposables.CompositeDisposable

interface EpgContext {
    fun shouldShowUpcomingToday(): Boolean
    /**
     * Returns null when no date is preselected, and the type allows that, so callers must handle
     * the absent case.
     */
    fun getPreselectedDate(): EpgDate?
    fun shouldShowGradientForOnNowItem(): Boolean

    fun createEpgChannelSchedulePreLoader(compositeDisposable: CompositeDisposable): EpgChannelSchedulePreLoader

    /**
     * The selection callback receives the chosen channel, an Int and a ScheduleBehavior that tells
     * the schedule list what to do next.
     */
    fun provideEpgChannelController(
        fragment: Fragment,
        channelsRecyclerView: RecyclerView,
        selectedListener: (ItemSummary, Int, ScheduleBehavior) -> Unit,
        interactedListener: () -> Unit
    ): EpgChannelController

    fun provideEpgDatePickerController(
        fragment: Fragment,
        datePickerTextView: TextView,
        datesRecyclerView: RecyclerView,
        dateSelectedListener: (EpgDate) -> Unit,
        dateInteractedListener: () -> Unit
    ): EpgDatePickerController

    fun provideEpgScheduleItemsHelper(): EpgScheduleItemsHelper

    fun setupScheduleItemView(itemView: View, focusListener: (Boolean) -> Unit)
    fun setupBottomSectionItemView(itemView: View, listener: () -> Unit)

    fun showDetailsDialog(itemSchedule: ItemScheduleSummary, activity: FragmentActivity)

    fun bindItemBackground(itemView: View, itemStatus: ScheduleStatus)
}
