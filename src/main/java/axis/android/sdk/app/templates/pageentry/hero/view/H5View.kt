/*
 * Builds the hero view for H_5 entries by reusing H1View's layout and setup. On phones it then
 * shrinks the badge image, the branded title image and the title text using H5-specific
 * dimensions. On tablets it is set up the same way as H1View.
 */
package axis.android.sdk.app.templates.pageentry.hero.view

import android.content.Context

import axis.android.sdk.app.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.uicomponents.UiUtils

class H5View private constructor(
    context: Context, listItemConfigHelper: ListItemConfigHelper,
) : H1View(context, listItemConfigHelper) {

    override fun setup() {
        super.setup()
        // These limits are set after super.setup, so on phones they replace whatever the base
        // setup left on these views.
        if (!UiUtils.isTablet(context)) {
            h1Binding.imgBadge.maxWidth = UiUtils.getPixelDimensionRes(context,
                R.dimen.h5_img_badge_max_width)
            h1Binding.imgBadge.maxHeight = UiUtils.getPixelDimensionRes(context,
                R.dimen.h5_img_badge_max_height)
            h1Binding.txtAssetTitle.textSize =
                UiUtils.getDimensionRes(context, R.dimen.h5_txt_size_asset_title)
            h1Binding.imgBrandedTitle.maxWidth = UiUtils.getPixelDimensionRes(context,
                R.dimen.h5_img_branded_title_max_width)
            h1Binding.imgBrandedTitle.maxHeight = UiUtils.getPixelDimensionRes(context,
                R.dimen.h5_img_branded_title_max_height)
        }
    }

    companion object {
        /**
         * Construction goes through this operator because the constructor is private.
         */
        operator fun invoke(
            context: Context,
            listItemConfigHelper: ListItemConfigHelper,
        ) = H5View(context, listItemConfigHelper).also { it.initViewBinding() }
    }
}
