@file:JvmName("ParamsUtils")

package axis.android.sdk.client.content

import axis.android.sdk.service.CollectionFormats

/**
 * A null list stays null. An empty list is still wrapped.
 */
fun List<String>?.toCsvParams(): CollectionFormats.CSVParams? {
    return this?.let(CollectionFormats::CSVParams)
}
