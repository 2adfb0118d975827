/*
 * Base for static pages that marks the page loaded before setup and hands back navigation to the
 * activity.
 */
package axis.android.sdk.app.templates.page.base

import android.os.Bundle

import axis.android.sdk.client.page.PageFragment
import axis.android.sdk.client.ui.page.State

abstract class BaseStaticPageFragment : PageFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Set ahead of the superclass call so the loaded state is already in place when it runs.
        pageViewModel.setState(State.PAGE_LOADED)
        super.onActivityCreated(savedInstanceState)
    }

    override fun onBackNavigation() {
        requireActivity().onBackPressed()
    }

}
