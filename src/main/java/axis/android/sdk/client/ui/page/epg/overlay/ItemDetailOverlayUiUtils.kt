/*
 * Formats the overlay's duration and genre values into display strings, using the context's string
 * resources and layout direction.
 */
package axis.android.sdk.client.ui.page.epg.overlay

import android.content.Context
import axis.android.sdk.client.R
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.uicomponents.extension.isRtl

private const val MAX_GENRES = 3

object ItemDetailOverlayUiUtils {
    /**
     * Null stays null; 45 becomes "45" followed by a space and the minutes label resource.
     */
    fun getDuration(context: Context, duration: Int?): String? =
        duration?.let { String.format("%s %s", it, context.getString(R.string.txt_duration_minutes)) }

    /**
     * Null or empty input gives an empty string. In right-to-left layouts the list is reversed
     * before taking MAX_GENRES, so [a, b, c, d] yields title-cased d, c, b joined by commas.
     */
    fun getGenres(genres: List<String>?, context: Context) =
        (genres ?: emptyList()).let { it ->
            if (it.isNotEmpty()) {
                (if (context.isRtl()) it.reversed() else it)
                    .take(MAX_GENRES)
                    .joinToString(", ") { genre ->
                        StringUtils.toTitleCase(genre)
                    }
            } else ""
        }
}
