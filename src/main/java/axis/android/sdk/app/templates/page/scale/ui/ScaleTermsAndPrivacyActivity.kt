/*
 * Hosts the terms and privacy flow in a single container and stops the user from leaving it with
 * the back button. onCreate injects dependencies before super.onCreate and then asks the view
 * model to open the privacy policy page. initialise registers a back callback that does nothing
 * and subscribes to the view model's page updates. Each update is an (action, path) pair. PUSHED
 * and ROOT_PUSHED replace the container's fragment with one built from the view model's current
 * route, PAGE_NOT_FOUND and POPPED are ignored, and any other action is logged as unsupported.
 */
package axis.android.sdk.app.templates.page.scale.ui

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentTransaction
import axis.android.sdk.app.R
import axis.android.sdk.app.base.BaseAppActivity
import axis.android.sdk.app.databinding.ActivityScaleTermsAndPrivacyBinding
import axis.android.sdk.app.templates.page.AppPageFactory
import axis.android.sdk.app.templates.page.scale.viewmodel.ScaleTermsAndPrivacyViewModel
import axis.android.sdk.client.util.ToastUtils
import axis.android.sdk.common.extension.subscribeLogError
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.navigation.api.StackAction
import dagger.android.AndroidInjection
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

class ScaleTermsAndPrivacyActivity : BaseAppActivity() {

    companion object {
        /**
         * simpleName is nullable, so a literal fallback is used as the log tag.
         */
        private val TAG = ScaleTermsAndPrivacyActivity::class.simpleName
            ?: "ScaleTermsAndPolicyActivity"
    }

    private lateinit var binding: ActivityScaleTermsAndPrivacyBinding

    @Inject
    lateinit var pageFactory: AppPageFactory

    @Inject
    lateinit var viewModel: ScaleTermsAndPrivacyViewModel

    /**
     * Enabled at construction, and its empty handler consumes every back press while it is
     * registered and enabled.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Do nothing
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so injected fields are set before the base
        // activity's creation code runs.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel.openPrivacyPolicyPage()
    }

    override fun onDestroy() {
        super.onDestroy()
        callback.isEnabled = false
    }

    override fun relaunchAppIfNotInitialized() = false

    override fun setContentViewBinding() {
        binding = ActivityScaleTermsAndPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun initialise() {
        // Passing this as the lifecycle owner ties the callback's registration to the activity's
        // lifecycle.
        onBackPressedDispatcher.addCallback(this, callback)
        bind()
    }

    override fun bind() {
        viewModel.getPageUpdates().subscribeLogError {
            handlePageUpdates(it)
        }.addTo(disposables)
    }

    override fun setOfflineActionClickListener() {
        // do nothing
    }

    private fun handlePageUpdates(pair: Pair<StackAction, String>) {
        val action = pair.first
        val path = pair.second
        AxisLogger.instance().d(TAG, "Page changed, action: $action, path: $path")
        // For example, (POPPED, path) only produces the debug log, while (ROOT_PUSHED, path) opens
        // the page without animations.
        when (action) {
            StackAction.PAGE_NOT_FOUND,
            StackAction.POPPED -> {
            }
            StackAction.PUSHED,
            StackAction.ROOT_PUSHED -> openPage(action)
            else -> AxisLogger.instance().e(TAG, "$action page action unsupported")
        }
    }

    private fun openPage(action: StackAction) {
        // The !! throws if the view model has no route, so a route must be set whenever a PUSHED
        // or ROOT_PUSHED update arrives.
        val pageRoute = viewModel.getPageRoute()!!
        val pageFragment = pageFactory.getPageFragment(pageRoute, false, false)
        val fragmentTransaction = pageNavigator(action)
        fragmentTransaction?.let {
            // A root push skips the custom animations, so the first page appears without a
            // transition.
            if (action != StackAction.ROOT_PUSHED) {
                fragmentTransaction.setCustomAnimations(
                    R.anim.fragment_enter,
                    R.anim.fragment_exit,
                    R.anim.fragment_pop_enter,
                    R.anim.fragment_pop_exit
                )
            }
            // Each open replaces the container's fragment under the tag "current_fragment".
            fragmentTransaction
                .replace(binding.pageContainer.id, pageFragment, "current_fragment")
                .commit()
        } ?: run {
            // Reached only when the navigator returns no transaction for PUSHED or ROOT_PUSHED.
            ToastUtils.showShortToast(
                this@ScaleTermsAndPrivacyActivity,
                "Page template not yet implemented"
            )
        }
    }

    /**
     * Maps the action to a navigator transaction. Any other action pops the view model's route
     * stack and returns null.
     */
    private fun pageNavigator(stackAction: StackAction): FragmentTransaction? {
        val fragmentTransaction: FragmentTransaction?
        when (stackAction) {
            StackAction.PUSHED -> {
                fragmentTransaction = fragmentNavigator.push(supportFragmentManager)
            }
            StackAction.ROOT_PUSHED -> {
                fragmentTransaction = fragmentNavigator.pushAsRoot(supportFragmentManager)
            }
            else -> {
                viewModel.popPageRouteStack()
                fragmentTransaction = null
            }
        }
        return fragmentTransaction
    }
}
