/*
 * Binds an account page entry whose rows open the change PIN, change password, manage account,
 * email and delete-account flows through AccountEntryViewModel. registerViewItems wires the click
 * listeners and sets the PIN label. Only when isScaleSsoEnabled is true does it also show the
 * email, subscription and delete rows. bindPageEntry then subscribes to account updates and sets
 * the row title. Before navigating, the tapped row's id is stored on the AccountFragment, and
 * registerViewItems later refocuses that row and clears the id. A completed account deletion shows
 * a toast and restarts the process at StartupActivity.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow

import androidx.fragment.app.Fragment

import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.A1ViewHolderBinding
import axis.android.sdk.app.startup.ui.StartupActivity
import axis.android.sdk.app.templates.page.account.ui.AccountFragment
import axis.android.sdk.app.templates.pageentry.account.viewmodel.AccountEntryViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show

import com.jakewharton.processphoenix.ProcessPhoenix

import io.reactivex.rxkotlin.addTo

class A1ViewHolder(view: View,
                   fragment: Fragment,
                   accountEntryViewModel: AccountEntryViewModel)
    : BasePageEntryViewHolder<AccountEntryViewModel>(view, fragment, accountEntryViewModel) {

    private val binding get() = viewBinding as A1ViewHolderBinding

    override fun createViewBinding(layoutInflater: LayoutInflater): A1ViewHolderBinding {
        return A1ViewHolderBinding.inflate(layoutInflater)
    }

    override fun registerViewItems() {
        super.registerViewItems()
        addOnClickListenerToViews()
        showChangePinText()
        if (entryVm.isScaleSsoEnabled()) {
            displayEmail()
            displaySubscription()
            displayDeleteAccount()
        }
        // Only an AccountFragment keeps the last focused row id, so other host fragments skip
        // refocusing.
        pageFragment.let {
            if (it is AccountFragment) {
                refocusLatestView(it.lastViewIdFocused)
            }
        }
    }

    private fun displayEmail() {
        binding.changeAccountDetails.rowEmail.show()
        binding.changeAccountDetails.txtEmail.text = entryVm.getEmail()
        binding.changeAccountDetails.rowEmail.setOnClickListener {
            entryVm.openChangeEmail()
        }
    }

    private fun displayDeleteAccount() {
        binding.changeAccountDetails.rowDeleteAccount.show(entryVm.isDeleteAccountAvailable())
        binding.changeAccountDetails.rowDeleteAccount.setOnClickListener {
            // Deletion runs on each tap. Success shows a toast and restarts the process, while
            // failure shows the error message, or an empty string when there is none. The empty
            // subscribe callbacks handle the error after doOnError has already reported it.
            entryVm.deleteAccount()
                    .doOnComplete {
                        ToastUtils.showLongToast(binding.root.context, itemView.resources.
                                getString(R.string.txt_account_deleted))
                        hardRefresh()
                    }
                    .doOnError { ToastUtils.showLongToast(binding.root.context, it.message.orEmpty()) }
                    .subscribe({}, {})
                    .addTo(compositeDisposable)
        }
    }

    private fun displaySubscription() {
        val plan = entryVm.getPlan()
        val planExpiration = entryVm.getPlanExpiration()

        // Each subscription row is shown only for non-empty text; otherwise the row keeps whatever
        // visibility it already had.
        plan.let {
            if (it.isNotEmpty()) {
                binding.changeAccountDetails.rowSubscriptionHeader.show()
                binding.changeAccountDetails.rowSubscriptionName.show()
                binding.changeAccountDetails.txtSubscriptionName.text = it
            }
        }

        planExpiration.let {
            if (planExpiration.isNotEmpty()) {
                binding.changeAccountDetails.rowSubscriptionExpiration.show()
                binding.changeAccountDetails.txtSubscriptionExpiration.text = it
            }
        }
    }

    private fun addOnClickListenerToViews() {
        // Each row stores its id before navigating, so that row can regain focus when
        // registerViewItems runs again.
        binding.changeAccountDetails.rowChangePin.setOnClickListener { view: View ->
            saveLatestView(view)
            entryVm.openChangePinPage()
        }
        binding.changeAccountDetails.rowChangePassword.setOnClickListener { view: View ->
            saveLatestView(view)
            entryVm.openChangePasswordPage()
        }
        binding.changeAccountDetails.rowManageAccount.setOnClickListener { view: View ->
            saveLatestView(view)
            entryVm.openManageAccount()
        }
    }

    override fun bindPageEntry() {
        // Recomputes the PIN label each time the view model emits an account update, for example
        // after a PIN is created.
        entryVm.getAccountUpdates()
                .subscribe { showChangePinText() }
                .addTo(compositeDisposable)
        // When isScaleSsoEnabled is true, the title is shown inside the account details block and
        // the outer title is hidden.
        when (entryVm.isScaleSsoEnabled()) {
            true -> {
                binding.changeAccountDetails.txtRowTitle.show()
                binding.txtRowTitle.hide()
                binding.changeAccountDetails.txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
            }
            else -> binding.txtRowTitle.setTextWithVisibility(entryVm.rowTitle)
        }
    }

    /**
     * Requires the host fragment to be an AccountFragment, because the cast throws otherwise.
     */
    private fun saveLatestView(view: View) {
        (pageFragment as AccountFragment).lastViewIdFocused = view.id
    }

    private fun refocusLatestView(id: Int) {
        // NO_ID means there is nothing to restore. After refocusing, the id is reset so focus is
        // restored only once.
        if (id != View.NO_ID) {
            itemView.findViewById<TableRow>(id).requestFocus()
            (pageFragment as AccountFragment).lastViewIdFocused = View.NO_ID
        }
    }

    private fun showChangePinText() {
        // The label says create when PIN is disabled and reset when it is enabled.
        binding.changeAccountDetails.txtResetPin.text = itemView.resources.getString(if (!entryVm.isPinEnabled()) R.string.txt_create_pin else R.string.txt_reset_pin)
    }

    private fun hardRefresh() {
        // triggerRebirth restarts the app process and launches StartupActivity, dropping all
        // in-memory state after deletion.
        binding.root.context.let {
            ProcessPhoenix
                    .triggerRebirth(it, Intent(it, StartupActivity::class.java))
        }
    }

    override fun unbind() {}
}
