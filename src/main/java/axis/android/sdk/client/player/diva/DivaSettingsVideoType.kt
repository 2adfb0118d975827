/*
 * Classifies a video from its custom workflow, status, provider and has-data strings into one of
 * six type aliases, and returns the alias paired with whether the status reads live. Every
 * comparison ignores case, and a null field yields null, which never equals true, so it falls
 * through to a later branch.
 */
package axis.android.sdk.client.player.diva

enum class DivaSettingsVideoType(val alias: String) {
    LIVE_NO_DATA("livenodata"),
    REPLAY_NO_DATA("replaynodata"),
    VOD("vod"),
    LIVE_WITH_DATA("livewithdata"),
    REPLAY_WITH_DATA("replaywithdata"),
    LINEAR("linear");

    companion object {
        fun from(customVideoInfo: CustomVideoInfo): Pair<String, Boolean?> {
            val isLiveWorkflow = customVideoInfo.videoWorkflow?.equals("live", true)
            val isLiveStatus = customVideoInfo.videoStatus?.equals("live", true)
            val isLinearProvider = customVideoInfo.videoProvider?.equals("linear", true)
            val hasData = customVideoInfo.videoHasData?.equals("true", true)
            val visitor = when {
                isLiveWorkflow == true && isLiveStatus == true -> {
                    when {
                        // Has-data is checked before linear, so workflow "live", status "LIVE",
                        // provider "linear" and has-data "true" give "livewithdata".
                        hasData == true -> {
                            LIVE_WITH_DATA
                        }
                        isLinearProvider == true -> {
                            LINEAR
                        }
                        else -> {
                            LIVE_NO_DATA
                        }
                    }
                }
                isLiveWorkflow == true && customVideoInfo.videoStatus?.equals("ondemand", true) == true -> {
                    when {
                        hasData == true -> {
                            REPLAY_WITH_DATA
                        }
                        else -> {
                            REPLAY_NO_DATA
                        }
                    }
                }
                else -> {
                    // Any other combination, including a null workflow, becomes "vod".
                    VOD
                }
            }

            // The second value is null when the status is missing and false for any non-live
            // status.
            return Pair(visitor.alias, isLiveStatus)
        }
    }
}
