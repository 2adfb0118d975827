/*
 * Implements ResourceProviderActions by running the device checks as Context extensions on the
 * application context and forwarding the resource getters to ResourceProvider.
 */
package axis.android.sdk.client.ui.providers

import android.content.Context

import axis.android.sdk.uicomponents.extension.isPhone
import axis.android.sdk.uicomponents.extension.isPortrait
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.isTv

class ResourceProviderActionsImpl(private val resourceProvider: ResourceProvider): ResourceProviderActions {

    /**
     * All checks below run against this application context.
     */
    override fun getContext(): Context = resourceProvider.applicationContext

    /**
     * The TV, tablet, phone and portrait answers come from the uicomponents Context extensions.
     */
    override fun isTv() = getContext().isTv()

    override fun isTablet() = getContext().isTablet()

    override fun isPhone() = getContext().isPhone()

    override fun isPortrait() = getContext().isPortrait()

    /**
     * Screen width and resource lookups are passed straight to ResourceProvider.
     */
    override fun getScreenWidth() = resourceProvider.getScreenWidth()

    override fun getString(resId: Int) = resourceProvider.getString(resId)

    override fun getPixelDimen(resId: Int) = resourceProvider.getPixelDimen(resId)

    override fun getDimen(resId: Int) = resourceProvider.getDimen(resId)
}
