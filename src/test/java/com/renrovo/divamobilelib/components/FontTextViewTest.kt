package com.renrovo.divamobilelib.components

import android.app.Application
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FontTextViewTest {

    @Test
    fun sizeFittingKeepsTheTextSizeOfAViewWithoutAFont() {
        val context = RuntimeEnvironment.getApplication()
        // built in code, and inflated with no font attribute (as the timeline card's event time is)
        listOf(FontTextView(context), FontTextView(context, null)).forEach { view ->
            val size = view.textSize
            view.setIsSizeFitWidth(true)
            view.text = "45'"
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))

            // a short text in a wide view keeps its size (the fit search stops within 0.5 px of it)
            assertEquals(size, view.textSize, 0.5f)
        }
    }
}
