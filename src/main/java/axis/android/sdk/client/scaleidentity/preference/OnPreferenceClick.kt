/*
 * A callback that reports a clicked preference row with its model and list position.
 */
package axis.android.sdk.client.scaleidentity.preference

import axis.android.sdk.client.scaleidentity.preference.model.PreferenceUiModel

interface OnPreferenceClick {
    fun onClick(uiModel: PreferenceUiModel, position: Int)
}
