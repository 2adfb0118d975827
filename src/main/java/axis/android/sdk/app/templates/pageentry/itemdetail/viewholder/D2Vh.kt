/*
 * Specializes EpisodesVh for D2 rows: it passes every constructor argument through unchanged and
 * overrides isSpinnerSelect to return true.
 */
package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.EpisodesListEntryViewModel

class D2Vh(
    itemView: View,
    fragment: Fragment,
    itemDetailViewModel: EpisodesListEntryViewModel,
    @LayoutRes rowResourceId: Int
) : EpisodesVh(itemView, fragment, itemDetailViewModel, rowResourceId) {

    override fun isSpinnerSelect() = true
}
