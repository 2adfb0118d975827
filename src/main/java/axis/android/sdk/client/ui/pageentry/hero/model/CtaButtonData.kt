/*
 * Holds a button label with Int colour, icon and background; colour and background default to
 * resources from R.
 */
package axis.android.sdk.client.ui.pageentry.hero.model

import axis.android.sdk.client.R

data class CtaButtonData(
    val label: String,
    val textColor: Int = R.color.white_one,
    val icon: Int = 0,
    val background: Int = R.drawable.bg_btn_solid
)
