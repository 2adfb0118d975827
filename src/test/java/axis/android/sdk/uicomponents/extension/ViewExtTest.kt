package axis.android.sdk.uicomponents.extension

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewExtTest {

    @Test
    fun textViewsHideWhenTheyHaveNothingToShow() {
        val view = TextView(RuntimeEnvironment.getApplication())

        view.setTextWithVisibility(null)
        assertEquals(View.GONE, view.visibility)
        view.setTextWithVisibility("Title", android.R.color.white)
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(0xFFFFFFFF.toInt(), view.currentTextColor)
        view.setTextWithVisibility("", hideOnNullOrEmpty = false)
        assertEquals(View.VISIBLE, view.visibility)

        view.invisible(false)
        assertEquals(View.INVISIBLE, view.visibility)
        view.show(false)
        assertEquals(View.GONE, view.visibility)
    }
}
