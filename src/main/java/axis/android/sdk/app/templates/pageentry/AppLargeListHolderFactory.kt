/*
 * Builds the view holder for each kind of large-list entry, choosing by LargeListEntryType and
 * inflating the matching binding into the parent without attaching it. As a singleton it shares
 * one ContentActions, the two legacy factories and one CountDownTimer across every holder it
 * creates. Holders that wrap nested content get an empty container binding plus the fragment cast
 * to Fragment, and several others get the fragment's lifecycle. Any type not listed falls back to
 * a dummy holder with an empty binding.
 */
package axis.android.sdk.app.templates.pageentry

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import axis.android.sdk.app.databinding.Shc1ViewHolderBinding
import axis.android.sdk.app.databinding.She1ViewHolderBinding
import axis.android.sdk.app.databinding.Shp1ViewHolderBinding
import axis.android.sdk.app.databinding.SportsLoadMoreViewHolderBinding
import axis.android.sdk.app.databinding.SportsTitleViewHolderBinding
import axis.android.sdk.app.databinding.St3NoItemsBinding
import axis.android.sdk.app.databinding.St3RowViewHolderBinding
import axis.android.sdk.app.databinding.St3StageSelectorBinding
import axis.android.sdk.app.databinding.Stv2ItemViewHolderBinding
import axis.android.sdk.app.templates.pageentry.sports.DefaultLegacyListViewHolder
import axis.android.sdk.app.templates.pageentry.sports.LoadMoreViewHolder
import axis.android.sdk.app.templates.pageentry.sports.SHC1ViewHolder
import axis.android.sdk.app.templates.pageentry.sports.SHE1ViewHolder
import axis.android.sdk.app.templates.pageentry.sports.SHP1ViewHolder
import axis.android.sdk.app.templates.pageentry.sports.STV2ItemViewHolder
import axis.android.sdk.app.templates.pageentry.sports.c1.C1LegacyViewHolderFactory
import axis.android.sdk.app.templates.pageentry.sports.c1.C1ViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1LegacyViewHolderFactory
import axis.android.sdk.app.templates.pageentry.sports.st1.ST1ViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3NoItemsViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3RowViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3StageSelectorViewHolder
import axis.android.sdk.app.templates.pageentry.sports.st3.ST3TitleViewHolder
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.DummyEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LargeListEntryType
import axis.android.sdk.client.base.largelist.LargeListHolderFactory
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.databinding.EmptyBinding
import axis.android.sdk.client.databinding.EmptyHolderContainerBinding
import axis.android.sdk.common.util.timer.CountDownTimer

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppLargeListHolderFactory @Inject constructor(
    private val contentActions: ContentActions,
    private val c1Factory: C1LegacyViewHolderFactory,
    private val st1Factory: ST1LegacyViewHolderFactory,
    private val countDownTimer: CountDownTimer
) : LargeListHolderFactory {

    /**
     * The fragment supplies the lifecycle and, for the legacy list, ST1 and C1 types, is cast to
     * Fragment, so it must be one or those branches throw ClassCastException.
     */
    override fun create(
        parent: ViewGroup,
        type: LargeListEntryType,
        context: LargeListEntryContext,
        fragment: BaseFragment
    ): BaseLargeListEntryViewHolder {

        // The inflater comes from the parent's context, and each binding is inflated with
        // attachToParent false, leaving the attach step to the caller.
        val inflater = LayoutInflater.from(parent.context)
        return when (type) {
            // Only this holder receives the shared CountDownTimer, together with the fragment
            // lifecycle.
            LargeListEntryType.SHE1 -> {
                SHE1ViewHolder(

                    She1ViewHolderBinding.inflate(inflater, parent, false),
                    context,
                    fragment.lifecycle,
                    countDownTimer
                )
            }
            // SHC1 and SHCF1 share one holder and one layout.
            LargeListEntryType.SHC1, LargeListEntryType.SHCF1 -> {
                SHC1ViewHolder(
                    Shc1ViewHolderBinding.inflate(inflater, parent, false),
                    context
                )
            }
            LargeListEntryType.SHP1 -> {
                SHP1ViewHolder(
                    Shp1ViewHolderBinding.inflate(inflater, parent, false),
                    context
                )
            }
            LargeListEntryType.ST3_TITLE -> {
                ST3TitleViewHolder(
                    SportsTitleViewHolderBinding.inflate(inflater, parent, false),
                    context
                )
            }
            // Both load-more types use the same holder and layout.
            LargeListEntryType.STV2_LOAD_MORE, LargeListEntryType.ST3_LOAD_MORE -> {
                LoadMoreViewHolder(
                    SportsLoadMoreViewHolderBinding.inflate(inflater, parent, false),
                    context
                )
            }

            // These three holders get only an empty container binding, along with contentActions
            // or an injected legacy factory, and the fragment as Fragment.
            LargeListEntryType.LEGACY_LIST ->
                DefaultLegacyListViewHolder(
                    EmptyHolderContainerBinding.inflate(inflater, parent, false),
                    contentActions,
                    fragment as Fragment
                )
            // ST1 and C1 differ only in the legacy factory they receive; unlike the legacy list
            // holder, both also get the entry context.
            LargeListEntryType.ST1 -> ST1ViewHolder(
                EmptyHolderContainerBinding.inflate(inflater, parent, false),
                st1Factory,
                fragment as Fragment,
                context
            )
            LargeListEntryType.C1 -> C1ViewHolder(
                EmptyHolderContainerBinding.inflate(inflater, parent, false),
                c1Factory,
                fragment as Fragment,
                context
            )

            // ST3 rows and STV2 items take the fragment lifecycle in addition to the context.
            LargeListEntryType.ST3_ITEM ->
                ST3RowViewHolder(
                    St3RowViewHolderBinding.inflate(inflater, parent, false),
                    context,
                    fragment.lifecycle)

            // The no-items holder receives only its binding.
            LargeListEntryType.ST3_NO_ITEMS -> {
                ST3NoItemsViewHolder(St3NoItemsBinding.inflate(inflater, parent, false))
            }
            LargeListEntryType.STV2_ITEM -> {
                STV2ItemViewHolder(
                    Stv2ItemViewHolderBinding.inflate(inflater, parent, false),
                    context,
                    fragment.lifecycle
                )
            }
            LargeListEntryType.ST3_STAGE_SELECTOR -> {
                ST3StageSelectorViewHolder(
                    St3StageSelectorBinding.inflate(inflater, parent, false),
                    context)
            }

            else -> DummyEntryViewHolder(EmptyBinding.inflate(inflater, parent, false))
        }
    }
}
