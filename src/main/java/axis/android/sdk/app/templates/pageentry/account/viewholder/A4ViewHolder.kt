/*
 * Shows a titled grid of the account's profiles and keeps it in step with account changes and PIN
 * requests. bindPageEntry and every profile added, modified or deleted event go through populate,
 * which rebuilds the grid from the view model. Each value on the view model's requestPin stream
 * opens a confirm-PIN dialog, and a positive answer with a PIN goes to bindValidatePin, which asks
 * the view model to check it and posts an error dialog if that fails. All subscriptions are added
 * to compositeDisposable.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.A4ViewHolderBinding
import axis.android.sdk.app.templates.pageentry.account.adapter.ProfileListItemAdapter
import axis.android.sdk.app.templates.pageentry.account.model.ProfileUiModel
import axis.android.sdk.app.templates.pageentry.account.viewmodel.A4ViewModel
import axis.android.sdk.client.account.AccountModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.rx.RxEventBus
import axis.android.sdk.client.ui.dialogs.model.ButtonAction
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.rx.CommonSubscribers
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class A4ViewHolder(
    view: View,
    fragment: Fragment,
    a4ViewModel: A4ViewModel
) : BasePageEntryViewHolder<A4ViewModel>(view, fragment, a4ViewModel) {

    private val binding get() = viewBinding as A4ViewHolderBinding

    override fun createViewBinding(layoutInflater: LayoutInflater) =
        A4ViewHolderBinding.inflate(layoutInflater)

    override fun registerViewItems() {
        super.registerViewItems()
        setupListView()
        compositeDisposable.add(
            entryVm.getAccountUpdates()
                .subscribe { handleAccountUpdates(it) }
        )
        // The dialog callback gets a pair: the pressed button first and the entered PIN second.
        // Validation runs only for POSITIVE with a non-null PIN, and any other answer does
        // nothing. An error on the requestPin stream is logged rather than rethrown.
        compositeDisposable.add(
            entryVm.requestPin.subscribe(
                { profileUiModel -> RxEventBus.getInstance().postShowConfirmPinDialog { buttonAction -> if (buttonAction.first == ButtonAction.POSITIVE) buttonAction.second?.let { bindValidatePin(it, profileUiModel) } } },
                { e -> AxisLogger.instance().e("Unexpected error : ", e) }
            ))
    }

    override fun bindPageEntry() {
        populate()
    }

    override fun unbind() {}

    /**
     * Each call makes a new adapter and GridLayoutManager, so the grid shows the current
     * profileItemConfigModel. The column count comes from the profile_num_columns integer
     * resource, so layouts can set it per configuration.
     */
    fun populate() {
        with(binding) {
            txtRowTitle.setTextWithVisibility(entryVm.rowTitle)

            val listAdapter = ProfileListItemAdapter(
                entryVm.profileItemConfigModel
            )
            rcvProfiles.adapter = listAdapter

            val layoutManager = GridLayoutManager(
                itemView.context,
                UiUtils.getIntegerRes(itemView.context, R.integer.profile_num_columns)
            )
            rcvProfiles.layoutManager = layoutManager
        }
    }

    /**
     * Only the three profile actions rebuild the grid, and other account actions leave it as it
     * is.
     */
    private fun handleAccountUpdates(action: AccountModel.Action) {
        when (action) {
            AccountModel.Action.PROFILE_ADDED,
            AccountModel.Action.PROFILE_MODIFIED,
            AccountModel.Action.PROFILE_DELETED -> populate()
            else -> {}
        }
    }

    private fun bindValidatePin(rawPin: String, profileUiModel: ProfileUiModel) {
        // listenToError handles only failures, and a successful validation posts nothing here.
        compositeDisposable.add(
            entryVm
                .validatePin(rawPin, profileUiModel)
                .subscribeWith(CommonSubscribers.Completables.listenToError {
                    RxEventBus.getInstance().postShowErrorDialogEvent(it)
                })
        )
    }

    /**
     * setHasFixedSize tells RecyclerView that adapter changes do not resize the list. Turning
     * nested scrolling off leaves scrolling to the enclosing page.
     */
    private fun setupListView() {
        binding.rcvProfiles.setHasFixedSize(true)
        binding.rcvProfiles.isNestedScrollingEnabled = false
    }
}
