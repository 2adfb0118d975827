/*
 * Carries a chapter list together with its trim-in offsets as one update.
 */
package com.renrovo.divamobilelib.models

class AllChaptersUpdate(
    val chapters: List<ChapterModel>,
    val trimIn: Long,
    val chapteringTrimIn: Long?,
)
