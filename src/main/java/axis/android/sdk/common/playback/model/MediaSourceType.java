/*
 * Two values naming where media is read from, each with the JSON name Gson uses for it.
 */
package axis.android.sdk.common.playback.model;

import com.google.gson.annotations.SerializedName;

public enum MediaSourceType {
    @SerializedName("exoplayer_cache") EXOPLAYER_CACHE, @SerializedName("file") FILE
}
