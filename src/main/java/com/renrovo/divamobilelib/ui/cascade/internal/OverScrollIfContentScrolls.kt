/*
 * Scroll listener that allows overscroll on a RecyclerView only when its vertical content is
 * taller than the view itself.
 */
package com.renrovo.divamobilelib.ui.cascade.internal

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * helper to disable overscroll effect if a viewholder's content does not scroll.
 *
 */
internal class OverScrollIfContentScrolls : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only zero-delta callbacks, which RecyclerView sends after a layout pass, re-evaluate the
        // mode; real scrolls leave it as it is.
        if (dx != 0 || dy != 0) return
        recyclerView.overScrollMode = if (recyclerView.computeVerticalScrollRange() > recyclerView.height) {
            View.OVER_SCROLL_ALWAYS
        } else {
            View.OVER_SCROLL_NEVER
        }
    }

}
