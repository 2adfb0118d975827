package axis.android.sdk.common.objects

import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class OptionalTest {

    @Test
    fun carriesAMissingValueThroughAStream() {
        // Rx streams reject null, so "no cached page" travels as an empty Optional.
        val values = Observable.just(Optional.of<String>(null), Optional("page"))
                .map { it.getOrNull() ?: "none" }
                .toList().blockingGet()
        assertEquals(listOf("none", "page"), values)

        val empty = Optional.empty<String>()
        assertTrue(empty.isEmpty)
        assertNull(empty.getOrNull())
        val thrown = runCatching { empty.get() }.exceptionOrNull()
        assertTrue(thrown is NoSuchElementException)
    }
}
