/*
 * Declares device-form checks and resource getters. The negated checks and isLandscape have
 * default bodies built from the abstract ones, so implementers supply only the positive checks and
 * the getters.
 */
package axis.android.sdk.client.ui.providers

import android.content.Context

interface ResourceProviderActions {

    fun getContext(): Context

    fun isNotTv(): Boolean = !isTv()
    fun isTv(): Boolean

    fun isNotTablet(): Boolean = !isTablet()
    fun isTablet(): Boolean

    fun isNotPhone(): Boolean = !isPhone()
    fun isPhone(): Boolean

    /**
     * Any state that is not portrait counts as landscape.
     */
    fun isLandscape(): Boolean = !isPortrait()

    fun isPortrait(): Boolean

    fun getScreenWidth(): Int

    fun getString(resId: Int): String

    fun getPixelDimen(resId: Int): Int

    fun getDimen(resId: Int): Float

}
