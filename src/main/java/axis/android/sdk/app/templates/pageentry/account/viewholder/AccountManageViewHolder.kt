/*
 * Shows a single account row whose title comes from the view model, and tapping anywhere on the
 * row asks the view model to open the account preferences page. There is no state to release, so
 * unbind is empty.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.app.databinding.AccountManageViewHolderBinding
import axis.android.sdk.app.templates.pageentry.account.viewmodel.AccountEntryViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class AccountManageViewHolder constructor(
    view: View,
    fragment: Fragment,
    accountEntryViewModel: AccountEntryViewModel
) : BasePageEntryViewHolder<AccountEntryViewModel>(view, fragment, accountEntryViewModel) {

    private val binding get() = viewBinding as AccountManageViewHolderBinding

    override fun createViewBinding(layoutInflater: LayoutInflater) =
        AccountManageViewHolderBinding.inflate(layoutInflater)

    override fun bindPageEntry() {
        with(binding) {
            // setTextWithVisibility is given only the row title here.
            txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
            // The listener is set on the whole row container rather than on the title alone, so
            // the full row is clickable.
            rowContainer.setOnClickListener { entryVm.openAccountPreferencesPage() }
        }
    }

    override fun unbind() {
        //Not Needed
    }
}
