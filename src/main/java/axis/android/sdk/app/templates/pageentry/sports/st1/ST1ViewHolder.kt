/*
 * Large-list holder that rebuilds its content for an ST1 entry on bind. It empties its container,
 * lets ST1LegacyViewHolderFactory inflate a legacy list row straight into it, then binds that row.
 */
package axis.android.sdk.app.templates.pageentry.sports.st1

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.client.base.BaseFragment
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.LegacyLargeListViewHolder
import axis.android.sdk.client.databinding.EmptyHolderContainerBinding
import axis.android.sdk.client.templates.pageentry.sports.DummyListEntryContext
import axis.android.sdk.client.ui.pageentry.sports.ST1Entry

class ST1ViewHolder(
    binding: EmptyHolderContainerBinding,
    private val factory: ST1LegacyViewHolderFactory,
    fragment: Fragment,
    private val listContext: LargeListEntryContext) : LegacyLargeListViewHolder(binding.root, fragment) {

    private var currentEntry: ST1Entry? = null

    override fun bind(entry: LargeListEntry) {
        // Rebinding an equal entry is skipped, so the inner row is not rebuilt each time; entries
        // of other types leave the view untouched.
        if (entry !is ST1Entry || entry == currentEntry) {
            return
        }
        currentEntry = entry

        val container = itemView as ViewGroup
        container.removeAllViews()

        // attachToParent is true so the inflated layout becomes the container's child; the casts
        // throw if the fragment or list context is of another type.
        factory.create(
            entry,
            fragment as BaseFragment,
            container,
            listContext as DummyListEntryContext,
            true
        )
            .bindPageEntry()
    }
}
