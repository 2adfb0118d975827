/*
 * Supplies the continuous-row list configuration for a page entry by handing the context, the
 * entry and the injected ConfigActions to ListConfigUtil.createContinuousRowConfig.
 */
package axis.android.sdk.app.templates.pageentry.continuous

import android.content.Context

import axis.android.sdk.app.templates.pageentry.factories.util.ListConfigUtil
import axis.android.sdk.client.config.ConfigActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.ui.pageentry.cs.CsListConfigHelperProvider
import axis.android.sdk.service.model.PageEntry

import javax.inject.Inject

class AppCsListConfigHelperProvider @Inject constructor(
        private val configActions: ConfigActions
) : CsListConfigHelperProvider() {

    override fun createInternal(context: Context, pageEntry: PageEntry): ListConfigHelper {
        return ListConfigUtil.createContinuousRowConfig(context, pageEntry, configActions)
    }
}
