/*
 * Shows a list of tag strings as TextViews arranged by a ConstraintLayout Flow. bindTags first
 * adds or removes views until the Flow references as many views as there are tags. It then writes
 * each label in order and can put a separator drawable after every tag except the last. Each view
 * is added to, or removed from, both the container and the Flow together, so the two stay in step.
 */
package axis.android.sdk.client.util

import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import axis.android.sdk.client.R
import axis.android.sdk.common.util.AccessibilityUtils
import axis.android.sdk.uicomponents.UiUtils

object HxTagsHelper {
    fun bindTags(container: ConstraintLayout, flow: Flow, tagStyle: Int, enableSeparator: Boolean, tags: List<String>) {
        adjustTagsCount(container, flow, tagStyle, tags.size)
        bindTagLabels(container, flow, enableSeparator, tags)
    }

    private fun adjustTagsCount(container: ConstraintLayout, flow: Flow, tagStyle: Int, tagsCount: Int) {
        // With 5 referenced views and 3 tags the difference is 2, so the first two referenced
        // views are removed. With 1 view and 3 tags it is -2, so two views are created.
        flow.referencedIds.size.minus(tagsCount).let {
            when {
                it > 0 -> repeat(it) {
                    // The ids are re-read on each pass because removing a view changes the Flow's
                    // referenced ids.
                    val referencedIds = flow.referencedIds
                    container.findViewById<TextView>(referencedIds.first()).let { tagView ->
                        flow.removeView(tagView)
                        container.removeView(tagView)
                    }
                }
                it < 0 -> repeat(kotlin.math.abs(it)) {
                    createTagView(flow, tagStyle).let { tagView ->
                        container.addView(tagView)
                        flow.addView(tagView)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun createTagView(flow: Flow, tagStyle: Int) =
            TextView(flow.context, null, 0, tagStyle)
                    .apply {
                        // The Flow references views by id, so each new view needs a fresh
                        // generated one.
                        id = View.generateViewId()
                        this.gravity = Gravity.CENTER
                    }

    private fun bindTagLabels(container: ConstraintLayout, flow: Flow, enableSeparator: Boolean, tags: List<String>) {
        // zip stops at the shorter list. After adjustTagsCount the two lengths are equal.
        flow.referencedIds.zip(tags).forEachIndexed { index, (viewId, label) ->
            container.findViewById<TextView>(viewId).also { tagView ->
                AccessibilityUtils.enableFocusAndAccessibility(tagView)
                tagView.text = label
                if (enableSeparator) addSeparator(flow,index == tags.lastIndex, tagView)
            }
        }
    }

    private fun addSeparator(flow: Flow, isLastIndex: Boolean, textView: TextView) {
        if (!isLastIndex)
            // The separator goes in the left drawable slot for right-to-left layouts and in the
            // right slot otherwise, so it falls after the tag in reading order.
            when (UiUtils.isRtl(flow.context)) {
                true -> textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.horizontal_rule, 0, 0, 0)
                else -> textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.horizontal_rule, 0)
            }
    }
}
