/*
 * Reports whether an item summary's VideoStatus custom field equals Live; a null summary gives
 * false.
 */
package axis.android.sdk.client.base.util

import axis.android.sdk.service.model.ItemSummary

fun ItemSummary?.isVideoStatusLive(): Boolean {
    if (this == null) return false

    return ((this.customFields as Map<*, *>).getOrDefault("VideoStatus", "") == "Live")
}
