/*
 * Builds ST3PagingHelper instances for page entries. As a singleton it holds the profile, session,
 * list and event-mapper dependencies plus the application Context. Each create call pairs these
 * with the entry, page and UI context it is given and returns a new helper every time.
 */
package axis.android.sdk.client.base.largelist.entrymapping.paging

import android.content.Context
import axis.android.sdk.client.account.SessionManager
import axis.android.sdk.client.account.profile.ProfileActions
import axis.android.sdk.client.base.largelist.UiContext
import axis.android.sdk.client.base.largelist.entrymapping.helpers.SportsEventMapper
import axis.android.sdk.client.content.listentry.ListActions
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ST3PagingHelperFactory @Inject constructor(private val profileActions: ProfileActions,
                                                 private val sessionManager: SessionManager,
                                                 private val listActions: ListActions,
                                                 @ForApplication private val context: Context,
                                                 private val eventMapper: SportsEventMapper) {
    /**
     * The uiContext passed here sets the first page size and column layout of the new helper.
     */
    fun create(entry: PageEntry, page: Page, uiContext: UiContext): ST3PagingHelper {
        return ST3PagingHelper(listActions, entry, page, context, uiContext,
                eventMapper, profileActions, sessionManager)
    }
}
