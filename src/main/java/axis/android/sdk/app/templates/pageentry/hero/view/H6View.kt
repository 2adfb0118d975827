/*
 * Builds a hero view that reuses the H1 layout and setup, then on phones swaps the badge, asset
 * title and branded title sizes for values from the h5 dimension resources. Instances come only
 * from the companion invoke, which runs the private constructor and then initializes the view
 * binding, so callers always get a view with its binding ready.
 */
package axis.android.sdk.app.templates.pageentry.hero.view

import android.content.Context
import axis.android.sdk.app.R
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.uicomponents.UiUtils

class H6View private constructor(context: Context, listItemConfigHelper: ListItemConfigHelper) :
        H1View(context, listItemConfigHelper) {

    companion object {
        operator fun invoke(context: Context, listItemConfigHelper: ListItemConfigHelper): H6View {
            val view = H6View(context, listItemConfigHelper)
            view.initViewBinding()
            return view
        }
    }

    override fun setup() {
        super.setup()

        // Tablets keep the sizes inherited from the H1 setup; only non-tablet devices get these
        // overrides.
        if (!UiUtils.isTablet(context)) {
            h1Binding.imgBadge.maxWidth = UiUtils.getPixelDimensionRes(context, R.dimen.h5_img_badge_max_width)
            h1Binding.imgBadge.maxHeight = UiUtils.getPixelDimensionRes(context, R.dimen.h5_img_badge_max_height)
            h1Binding.txtAssetTitle.textSize = UiUtils.getDimensionRes(context, R.dimen.h5_txt_size_asset_title)
            h1Binding.imgBrandedTitle.maxWidth = UiUtils.getPixelDimensionRes(context, R.dimen.h5_img_branded_title_max_width)
            h1Binding.imgBrandedTitle.maxHeight = UiUtils.getPixelDimensionRes(context, R.dimen.h5_img_branded_title_max_height)
        }
    }
}
