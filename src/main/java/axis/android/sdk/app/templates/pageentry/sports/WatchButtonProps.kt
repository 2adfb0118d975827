package axis.android.sdk.app.templates.pageentry.sports

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Resource ids for a watch button's label, background, text colour and icon; `icon` defaults to 0.
 */
data class WatchButtonProps(
    @StringRes val label: Int,
    @DrawableRes val background: Int,
    @ColorRes val textColor: Int,
    @DrawableRes val icon: Int = 0
)
