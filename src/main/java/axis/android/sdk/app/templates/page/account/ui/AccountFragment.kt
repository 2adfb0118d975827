package axis.android.sdk.app.templates.page.account.ui

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import axis.android.sdk.app.R
import axis.android.sdk.app.templates.page.category.CategoryFragment
import axis.android.sdk.client.account.AccountContentHelper
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import javax.inject.Inject

class AccountFragment : CategoryFragment() {

    companion object {
        /**
         * Time in milliseconds given for the soft keyboard to close before the back press runs.
         */
        private const val ON_BACK_NAVIGATION_DELAY = 200L
    }

    @Inject
    lateinit var accountContentHelper: AccountContentHelper

    /**
     * Keeps the id of the last focused input field in the Account page, or -1 if none.
     */
    var lastViewIdFocused: Int = View.NO_ID


    override fun setupLayout() {
        super.setupLayout()

        binding.contentCategory.gradientView.hide()

        binding.contentCategory.root.setBackgroundColor(
            ContextCompat.getColor(
                    requireContext(), R.color.bg_fragment_account_page_color
            )
        )

        // hide the keyboard if a touch event happened on list itself.
        binding.contentCategory.rvList.setOnTouchListener{ _, _ ->
            UiUtils.hideSoftKeyboard(this.requireView())
            // Returning false leaves the event unconsumed, so the list still scrolls and handles
            // clicks.
            false
        }

        // The list takes focus before its children, so focus does not jump straight into an input
        // field.
        binding.contentCategory.rvList.descendantFocusability = ViewGroup.FOCUS_BEFORE_DESCENDANTS
    }

    override fun bindPage() {
        // Content is bound only for an authorized account. Otherwise the page stays empty.
        if (accountContentHelper.isAuthorized()) {
            super.bindPage()
        }
    }

    override fun onBackNavigation() {
        UiUtils.hideSoftKeyboard(this.requireView())
        // keyboard should be hidden first. then on back , the fragment should be closed.
        Handler(Looper.getMainLooper()).postDelayed({
            // Runs on the main looper after the delay. The fragment may be detached by then, so
            // the back press runs only while it is still added.
            if (isAdded) {
                requireActivity().onBackPressed()
            }
        }, ON_BACK_NAVIGATION_DELAY)
    }
}
