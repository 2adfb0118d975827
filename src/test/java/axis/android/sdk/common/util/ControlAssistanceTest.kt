/*
 * Checks that getFileExtensionFromUrl takes the extension from the last path segment only: a dot
 * in an earlier segment gives an empty result, and a slash in the query is ignored.
 */
package axis.android.sdk.common.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ControlAssistanceTest {

    @Test
    fun fileExtensionIsTakenFromTheLastPathSegmentOnly() {
        assertEquals("mp4", ControlAssistance.getFileExtensionFromUrl("https://cdn.example.com/v1.2/movie.mp4"))
        assertEquals("mp4", ControlAssistance.getFileExtensionFromUrl("https://cdn.example.com/movie.mp4?exp=1/2"))
        assertEquals("", ControlAssistance.getFileExtensionFromUrl("https://cdn.example.com/v1.2/movie"))
    }
}
