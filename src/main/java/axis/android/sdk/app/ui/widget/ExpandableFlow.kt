/*
 * Shows a row of text tags through a ConstraintLayout Flow. Tags that would overrun the flow's
 * width are hidden behind a "..." tag and revealed when the flow is clicked. bindTags clears the
 * old tags and waits for a non-zero width. createTagViews then measures each TextView, records the
 * first index that overflows as ellipsizePosition, and adds every view both to the parent layout
 * and to the flow's referenced ids. onClick later uses that same index into referencedIds to show
 * or hide the tail, so the order in which views are added must match the tag positions.
 */
package axis.android.sdk.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import axis.android.sdk.app.R
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isRtl
import axis.android.sdk.uicomponents.extension.show

class ExpandableFlow @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : Flow(context, attrs, defStyleAttr) {

    /**
     * Invoked after every expand or collapse, once isExpanded has already been flipped.
     */
    var toggleListener: (() -> Unit)? = null

    private val horizontalGap: Int = context.getDimensionPx(R.dimen.shc1_tag_gap)
    /**
     * Flow only references sibling views by id, so tag views are added to the parent, which must
     * be a ViewGroup.
     */
    private val container get() = parent as ViewGroup
    /**
     * Created once and reused across bindTags calls. measure(0, 0) uses an unspecified spec, so
     * measuredWidth is the natural width that createTagViews reads.
     */
    private val ellipsizeView by lazy(LazyThreadSafetyMode.NONE) {
        createTagView("...").apply {
            background = null
            measure(0, 0)
        }
    }

    private var isExpanded = false
    private var ellipsizePosition = DEFAULT_ELLIPSIZE_POSITION

    init {
        setHorizontalBias(if (context.isRtl()) 1f else 0f)
        super.setHorizontalGap(horizontalGap)
        setOnClickListener { onClick() }
    }

    /**
     * Rejects outside changes so the gap the flow lays out stays equal to horizontalGap, the value
     * createTagViews adds between tags when measuring.
     */
    override fun setHorizontalGap(width: Int) = throw NotImplementedError()

    private fun onClick() {
        // Negative means every tag fitted, so there is nothing to toggle.
        if (ellipsizePosition < 0) {
            return
        }

        when (isExpanded) {
            false -> {
                // drop(ellipsizePosition) also covers the ellipsis view, which sits at that index
                // in referencedIds, so the ellipsis is shown or hidden after this call, not
                // before.
                toggleEllipsizeViews(isVisible = true)
                ellipsizeView.hide()
            }
            else -> {
                toggleEllipsizeViews(isVisible = false)
                ellipsizeView.show()
            }
        }
        isExpanded = !isExpanded
        toggleListener?.let { it() }
    }

    private fun toggleEllipsizeViews(isVisible: Boolean) {
        referencedIds
                .drop(ellipsizePosition)
                .forEach { container.findViewById<View>(it).show(isVisible) }
    }

    fun bindTags(tags: List<String>) {
        removeTags()
        isExpanded = false
        when {
            // Measuring needs a real width, which is 0 before the first layout. The work therefore
            // waits for one layout pass, and the listener removes itself so it runs only once.
            width > 0 -> createTagViews(tags)
            else -> viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    createTagViews(tags)
                }
            })
        }
    }

    private fun createTagViews(tags: List<String>) {
        val maxTagsAvailableSpace = getMaxTagsAvailableSpace()
        var tagsUsedSpace = 0
        ellipsizePosition = DEFAULT_ELLIPSIZE_POSITION

        tags.forEachIndexed { position, tag ->
            val tagView = createTagView(tag)
            tagView.measure(0, 0)
            if (position > 0) {
                tagsUsedSpace += horizontalGap
            }
            tagsUsedSpace += tagView.measuredWidth
            // Example: 300 px available, an 8 px gap and three 100 px tags give running totals of
            // 100, 208 and 316, so ellipsizePosition becomes 2 and tag 2 is hidden.
            if (tagsUsedSpace > maxTagsAvailableSpace && ellipsizePosition == DEFAULT_ELLIPSIZE_POSITION) {
                ellipsizePosition = position
            }

            if (ellipsizePosition != DEFAULT_ELLIPSIZE_POSITION && position >= ellipsizePosition) {
                tagView.hide()
            }

            if (position == ellipsizePosition) {
                // Swaps the overflowing tag's width for the ellipsis width. With a 30 px ellipsis
                // in the example, 316 + 30 - 100 = 246 fits; if it did not fit, the previous tag
                // would also be hidden and the index would move back by one.
                val tagsUsedSpaceWithEllipsis = tagsUsedSpace + ellipsizeView.measuredWidth - tagView.measuredWidth
                if (tagsUsedSpaceWithEllipsis > maxTagsAvailableSpace) {
                    // At this point referencedIds holds only the earlier tags, so position - 1 is
                    // the previous tag; at position 0, getOrNull yields null and nothing is
                    // hidden.
                    referencedIds.getOrNull(position - 1)
                            ?.run { container.findViewById<View>(this) }
                            ?.hide()
                    ellipsizePosition--
                }
                // Added just before the tag at this position, so the ellipsis takes that index in
                // referencedIds.
                container.addView(ellipsizeView)
                addView(ellipsizeView)
            }

            container.addView(tagView)
            addView(tagView)
        }
    }

    private fun getMaxTagsAvailableSpace(): Int {
        // Space for tags is the flow's width minus its padding and any start and end margins.
        var maxTagsAvailableSpace = width - paddingStart - paddingEnd
        val params = layoutParams
        if (params is ViewGroup.MarginLayoutParams) {
            maxTagsAvailableSpace -= params.marginEnd + params.marginStart
        }
        return maxTagsAvailableSpace
    }

    private fun removeTags() {
        referencedIds
                .map { container.findViewById<View>(it) }
                .forEach { tag -> container.removeView(tag) }
        container.removeView(ellipsizeView)
        // Empties the references so new tags are indexed from 0 again, keeping referencedIds
        // aligned with ellipsizePosition.
        referencedIds = IntArray(0)
    }

    private fun createTagView(label: String) =
            TextView(context, null, 0, R.style.SHC1Tag).apply {
                id = View.generateViewId()
                text = label
            }

    companion object {
        /**
         * Marks that no tag overflowed.
         */
        private const val DEFAULT_ELLIPSIZE_POSITION = -1
    }
}
