/*
 * Keeps a row of tag TextViews in a ConstraintLayout, laid out by a `Flow`, in step with a list of
 * strings. `bindTags` first adds or removes views until the Flow's referenced ids match the list
 * size, then writes the texts in referenced-id order. The init block aligns the row to the start
 * edge, using bias 1.0 for right-to-left layouts and 0.0 otherwise.
 */
package axis.android.sdk.app.templates.pageentry.sports

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import axis.android.sdk.app.R
import axis.android.sdk.uicomponents.extension.isRtl

class SportsHeroTagsHelper(private val container: ConstraintLayout, private val flow: Flow) {

    init {
        flow.setHorizontalBias(if (flow.context.isRtl()) 1.0f else 0.0f)
    }

    fun bindTags(tags: List<String>) {
        adjustTagsCount(tags.size)
        bindTagLabels(tags)
    }

    private fun adjustTagsCount(tagsCount: Int) {
        // A positive diff means surplus views. For example, 5 referenced and 3 tags gives diff 2,
        // so two views are removed; 1 referenced and 3 tags adds two.
        val diff = flow.referencedIds.size - tagsCount
        if (diff == 0) {
            return
        } else if (diff > 0) {
            repeat(diff) {
                // The first id is looked up again on each pass, since the previous pass removed a
                // view from the Flow.
                val firsView = container.findViewById<View>(flow.referencedIds.first())
                flow.removeView(firsView)
                container.removeView(firsView)
            }
        } else {
            repeat(-diff) {
                val tagView = createTagView()
                container.addView(tagView)
                flow.addView(tagView)
            }
        }
    }

    private fun createTagView(): TextView {
        return TextView(flow.context, null, 0, R.style.SHC1Tag).apply {
            // A generated id is needed because the Flow tracks views by id.
            id = View.generateViewId()
        }
    }

    private fun bindTagLabels(tags: List<String>) {
        // After `adjustTagsCount`, the two lists have equal length, so `zip` pairs each tag with
        // one view.
        flow.referencedIds.zip(tags).forEach { (id, tag) ->
            container.findViewById<TextView>(id).text = tag
        }
    }
}
