/*
 * Kinds of video-list page that DivaVideoListFragment can be built as.
 */
package com.renrovo.divamobilelib.ui.AdditionalInfo

enum class VideoListFragmentType {
    VIDEOLIST,
    MULTISTREAM,
    EOP,
    HIGHLIGHTS
}
