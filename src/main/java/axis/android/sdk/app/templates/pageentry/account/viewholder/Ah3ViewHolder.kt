/*
 * Shows the current profile's name after a localized prefix and refreshes it when the current
 * profile changes. Its data comes from AccountContentHelper rather than an entry view model, so
 * the base class gets DummyPageEntryViewModel. bindPageEntry subscribes to profile updates, adds
 * that subscription to compositeDisposable and then draws the label once.
 */
package axis.android.sdk.app.templates.pageentry.account.viewholder

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Ah3ViewHolderBinding
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.client.account.profile.ProfileModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.client.ui.pageentry.base.viewmodel.DummyPageEntryViewModel
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import io.reactivex.rxkotlin.addTo
import java.text.MessageFormat

class Ah3ViewHolder(
    view: View,
    fragment: Fragment,
    private val accountContentHelper: AccountContentHelper
) : BasePageEntryViewHolder<BasePageEntryViewModel>(view, fragment, DummyPageEntryViewModel) {

    private val binding get() = viewBinding as Ah3ViewHolderBinding
    /**
     * The prefix is read from resources once, on the first populate call.
     */
    private val txtProfilePrefix by lazy {
        itemView.resources.getString(R.string.txt_profile_name_prefix)
    }

    override fun createViewBinding(layoutInflater: LayoutInflater) =
        Ah3ViewHolderBinding.inflate(layoutInflater)

    override fun bindPageEntry() {
        accountContentHelper
            .getProfileUpdates()
            .subscribe { handleAccountUpdates(it) }
            .addTo(compositeDisposable)
        // The first draw happens right away and does not wait for an update event.
        populate()
    }

    override fun unbind() {}

    /**
     * MessageFormat puts the prefix and the user name together with one space between them. For
     * example, prefix "Hi" and name "Kid" give "Hi Kid".
     */
    fun populate() {
        val profileNameWithPrefix =
            MessageFormat.format(
                "{0} {1}",
                txtProfilePrefix,
                accountContentHelper.getProfileUserName()
            )
        binding.txtProfileName.setTextWithVisibility(profileNameWithPrefix, true)
    }

    /**
     * Only CURRENT_PROFILE_UPDATED redraws the label, and other profile actions are ignored.
     */
    private fun handleAccountUpdates(action: ProfileModel.Action) {
        when (action) {
            ProfileModel.Action.CURRENT_PROFILE_UPDATED -> populate()
            else -> {}
        }
    }
}
