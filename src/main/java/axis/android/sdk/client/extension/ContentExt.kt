/*
 * Null-tolerant helpers that choose display text for an item and treat episodes specially. Their
 * title comes from the show, and their meta line formats season, episode and episode name.
 */
package axis.android.sdk.client.extension

import android.content.Context
import androidx.annotation.StringRes

import axis.android.sdk.client.R
import axis.android.sdk.service.model.ItemSummary

fun ItemSummary?.getItemTitle(): String? = when {
        this == null -> null
        this.type == ItemSummary.TypeEnum.EPISODE -> this.showTitle
        else -> this.title
    }

fun ItemSummary?.getEpisodeMeta(context: Context, @StringRes formatStringRes: Int = R.string.season_episode_descriptor_playback): String? = when {
    this == null -> null
    // Uses the item title when episodeName is null or empty.
    this.type == ItemSummary.TypeEnum.EPISODE -> String.format(
            context.getString(formatStringRes),
            this.seasonNumber,
            this.episodeNumber,
            this.episodeName.takeUnless { it.isNullOrEmpty() } ?: this.title
    )
    else -> null
}
