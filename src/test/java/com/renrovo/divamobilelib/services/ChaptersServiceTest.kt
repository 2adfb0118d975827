/*
 * Feeds the chapters service the sample metadata, a player duration and four chapter items, with
 * the spoiler mode set for each test. The chapter times are built relative to trim-in, so the
 * tests can check the clamping at trim-in, the cut at trim-out and the dropping of blank titles.
 * The last test also checks that only the chapters reached by a playback position are shown when
 * chapters are not spoiled.
 */
package com.renrovo.divamobilelib.services

import android.app.Application
import com.renrovo.divacorelib.models.SpoilerMode
import com.renrovo.divacorelib.models.VideoMetadataExtended
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyChp
import com.renrovo.divacorelib.pushengine.PlayByPlayItemType
import com.renrovo.test.TestData
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChaptersServiceTest {

    // the sample video: trimIn 4680858, trimOut 11641166, so 6960308 ms are played
    private val metadata = TestData.getVideoMetaDataClean()
    private val trimIn = 4680858L
    /**
     * Trace: 11641166 - 4680858 = 6960308 ms played.
     */
    private val played = 11641166L - trimIn

    /**
     * The date is the time code in with offset, plus trimIn, plus atPlayed, so atPlayed counts
     * from trim-in and a negative value falls before it.
     */
    private fun chapter(id: String, title: String, atPlayed: Long) = PlayByPlay(
        id, Date(VideoMetadataExtended(metadata).getTimeCodeInWithOffset() + trimIn + atPlayed),
        PlayByPlayItemType.CHP, null, PlayByPlayBodyChp(title, null)
    )

    private fun service(spoilerMode: SpoilerMode) = ChaptersService().apply {
        val extended = VideoMetadataExtended(metadata.copy(behaviour = metadata.behaviour.copy(spoilerMode = spoilerMode)))
        receiveVideoMetadata(null, extended)
        // Longer than the played span, so the trim-out, not the player duration, cuts the last
        // chapter.
        receiveMediaPlayerDuration(20_000_000L)
        receiveChapterItems(listOf(
            chapter("pre", "Pre-match", -60_000),
            chapter("blank", " ", 500_000),
            chapter("h1", "First half", 1_000_000),
            chapter("h2", "Second half", 4_000_000)
        ))
    }

    @Test
    fun cutsTheChaptersToThePlayedPartOfTheVideo() {
        val chapters = service(SpoilerMode.notSpoiled).chapters

        // a chapter starting before trim-in begins at it; the last one ends at trim-out; blank titles are no chapter
        assertEquals(listOf("Pre-match", "First half", "Second half"), chapters.map { it.title })
        assertEquals(listOf(0L, 1_000_000L, 4_000_000L), chapters.map { it.relativeTimeCodeIn })
        // Trace: 1,000,000 - 0, 4,000,000 - 1,000,000, and 6,960,308 - 4,000,000 = 2,960,308.
        assertEquals(listOf(1_000_000L, 3_000_000L, played - 4_000_000L), chapters.map { it.duration })
    }

    @Test
    fun showsOnlyTheChaptersReachedWhenChaptersAreNotSpoiled() {
        val service = service(SpoilerMode.chapterNotSpoiled)

        // At 1,500,000 ms the first half is in progress and the second half is not yet reached.
        val reached = service.chaptersAt(1_500_000L)

        // the chapter in progress stretches to the end, so the rest of the match is not given away
        assertEquals(listOf("Pre-match", "First half"), reached.map { it.title })
        // Trace: 6,960,308 - 1,000,000 = 5,960,308, so the first half runs to the end instead of
        // revealing where the second half starts.
        assertEquals(listOf(1_000_000L, played - 1_000_000L), reached.map { it.duration })
    }
}
