/*
 * Converts an optional string list into CSV-formatted request parameters.
 */
package axis.android.sdk.client.content

import axis.android.sdk.service.CollectionFormats

object ParamsUtils {
    fun toCsvParams(list: List<String>?): CollectionFormats.CSVParams? {
        // A null list yields null rather than an empty parameter.
        return list?.let(CollectionFormats::CSVParams)
    }
}
