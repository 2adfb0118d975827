/*
 * App-side EpgContext that the EPG page asks for its dates, item styling, detail overlay,
 * controllers and schedule preloader. Each controller provider decides phone or tablet on every
 * call, so a single instance serves both layouts. The schedule items helper is created once and
 * handed out on every request. The context and LinearActions passed in are used only by the
 * preloader factory.
 */
package axis.android.sdk.app.templates.page.epg

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.templates.page.epg.datepicker.EpgPhoneDateController
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.ui.page.epg.EpgChannelSchedulePreLoader
import axis.android.sdk.client.ui.page.epg.EpgContext
import axis.android.sdk.client.ui.page.epg.EpgDate
import axis.android.sdk.client.ui.page.epg.ScheduleBehavior
import axis.android.sdk.client.ui.page.epg.controller.channel.EpgChannelController
import axis.android.sdk.client.ui.page.epg.controller.channel.EpgPhoneChannelController
import axis.android.sdk.client.ui.page.epg.controller.channel.EpgTabletChannelController
import axis.android.sdk.client.ui.page.epg.controller.datepicker.EpgDatePickerController
import axis.android.sdk.client.ui.page.epg.controller.datepicker.EpgTabletDateController
import axis.android.sdk.client.ui.page.epg.helper.AppEpgScheduleItemsHelper
import axis.android.sdk.client.ui.page.epg.helper.EpgScheduleItemsHelper
import axis.android.sdk.client.ui.pageentry.linear.LinearActions
import axis.android.sdk.client.ui.pageentry.linear.entity.ScheduleStatus
import axis.android.sdk.service.model.ItemScheduleSummary
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.setBackgroundColorFromRes
import io.reactivex.disposables.CompositeDisposable
import org.joda.time.LocalDate

class AppEpgContext(private val context: Context, private val linearActions: LinearActions) : EpgContext {

    /**
     * Created once per AppEpgContext, so every caller of provideEpgScheduleItemsHelper shares the
     * same helper.
     */
    private val epgScheduleItemsHelper = AppEpgScheduleItemsHelper()

    /**
     * Read from the device clock at call time, so after midnight the preselected day moves to the
     * next date.
     */
    override fun getPreselectedDate(): EpgDate
        = EpgDate(LocalDate.now())

    override fun shouldShowUpcomingToday(): Boolean {
        return false
    }

    override fun bindItemBackground(itemView: View, itemStatus: ScheduleStatus) {
        // Only ONGOING items get black_four, and every other status gets plain black, so the item
        // airing now is the only one that stands out.
        itemView.setBackgroundColorFromRes(if (itemStatus is ScheduleStatus.ONGOING) R.color.black_four else R.color.black)
    }

    override fun provideEpgScheduleItemsHelper(): EpgScheduleItemsHelper {
        return epgScheduleItemsHelper
    }

    override fun showDetailsDialog(itemSchedule: ItemScheduleSummary, activity: FragmentActivity) {
        // A schedule with a null id opens nothing. Otherwise the overlay is shown on the
        // activity's fragment manager under the tag "item_detail_overlay".
        itemSchedule.id?.let {
            DialogFactory.createItemDetailOverlayDialog(it)
                .show(activity.supportFragmentManager, "item_detail_overlay")
        }
    }

    override fun provideEpgDatePickerController(fragment: Fragment,
        datePickerTextView: TextView,
        datesRecyclerView: RecyclerView,
        dateSelectedListener: (EpgDate) -> Unit,
        dateInteractedListener: () -> Unit
    ): EpgDatePickerController {
        // requireActivity throws if the fragment is not attached, so this must only be called
        // while the fragment is attached.
        val activity = fragment.requireActivity()

        // Tablets get a controller built on datesRecyclerView. Otherwise the phone controller is
        // built on datePickerTextView, which opens a date dialog when tapped.
        return if (activity.isTablet() && datesRecyclerView != null) {
            EpgTabletDateController(datesRecyclerView, dateSelectedListener, dateInteractedListener)
        } else EpgPhoneDateController(datePickerTextView, dateSelectedListener, dateInteractedListener)
    }

    override fun provideEpgChannelController(
        fragment: Fragment,
        channelsRecyclerView: RecyclerView,
        selectedListener: (channelSelected: ItemSummary, channelPosition: Int, scheduleBehaviour: ScheduleBehavior) -> Unit,
        interactedListener: () -> Unit
    ): EpgChannelController {
        // Uses the same phone/tablet split as the date picker, but reads it from the fragment's
        // context. requireContext throws if the fragment is detached.
        return if (fragment.requireContext().isTablet()) {
            EpgTabletChannelController(channelsRecyclerView, selectedListener, interactedListener)
        } else {
            EpgPhoneChannelController(channelsRecyclerView, selectedListener, interactedListener)
        }
    }

    /**
     * These two hooks attach nothing to the views, and the focus and click listeners passed in are
     * never invoked here.
     */
    override fun setupScheduleItemView(itemView: View, focusListener: (Boolean) -> Unit) {
        //no implementation
    }

    override fun setupBottomSectionItemView(
        itemView: View,
        listener: () -> Unit
    ) {
        //no implementation
    }

    override fun shouldShowGradientForOnNowItem(): Boolean {
        return true
    }

    /**
     * The previous and next channels are both preloaded. The caller's compositeDisposable is
     * handed straight to the preloader.
     */
    override fun createEpgChannelSchedulePreLoader(compositeDisposable: CompositeDisposable): EpgChannelSchedulePreLoader {
        // The channel carousel wraps around only on phones; on tablets isChannelCarouselCyclic
        // is false.
        return EpgChannelSchedulePreLoader(linearActions = linearActions,
                                           compositeDisposable = compositeDisposable,
                                           preLoadPreviousChannel = true,
                                           preLoadNextChannel = true,
                                           isChannelCarouselCyclic = !context.isTablet())
    }
}
