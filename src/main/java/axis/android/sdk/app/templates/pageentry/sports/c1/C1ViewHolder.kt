/*
 * Hosts a C1 entry inside a large list. Each time a new C1 entry is bound, it clears its
 * container, has the factory inflate a legacy holder attached to it, and binds that holder's page
 * entry.
 */
package axis.android.sdk.app.templates.pageentry.sports.c1

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LegacyLargeListViewHolder
import axis.android.sdk.client.databinding.EmptyHolderContainerBinding
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.client.ui.pageentry.sports.C1Entry

class C1ViewHolder(
    binding: EmptyHolderContainerBinding,
    private val factory: C1LegacyViewHolderFactory,
    fragment: Fragment,
    private val listContext: LargeListEntryContext
) :
    LegacyLargeListViewHolder(binding.root, fragment) {

    private var currentEntry: C1Entry? = null

    override fun bind(entry: LargeListEntry) {
        // Non-C1 entries are ignored. Re-binding an entry equal to the current one skips
        // rebuilding the views.
        if (entry !is C1Entry || entry == currentEntry) return

        currentEntry = entry

        (itemView as? ViewGroup)?.apply {
            removeAllViews()

            // The casts throw unless the fragment is a BaseFragment and the list context is a
            // DummyListEntryContext.
            factory.create(
                entry, fragment as BaseFragment, this, listContext as DummyListEntryContext, true
            ).apply {
                bindPageEntry()
            }
        }
    }
}
