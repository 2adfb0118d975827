/*
 * Singleton that gives each caller a new adapter. The adapter is built from the shared holder
 * factory and the optional orientation helper, plus the page and entry context the caller passes
 * in.
 */
package axis.android.sdk.client.base.largelist

import axis.android.sdk.service.model.Page
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class LargeListAdapterFactory @Inject constructor(
        private val holderFactory: LargeListHolderFactory,
        private val orientationHelper: LargeListOrientationHelper?) {

    fun create(page: Page?, listEntryContext: LargeListEntryContext): LargeListAdapter {
        return LargeListAdapter(holderFactory, orientationHelper, listEntryContext, page)
    }
}
