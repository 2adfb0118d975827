/*
 * Holds a portrait flag, passed in directly or read from a Context through isPortrait();
 * isLandscape is always its negation.
 */
package axis.android.sdk.client.base.largelist

import android.content.Context

import axis.android.sdk.uicomponents.extension.isPortrait

data class UiContext(val isPortrait: Boolean) {

    constructor(context: Context) : this(context.isPortrait())

    val isLandscape = !isPortrait
}
