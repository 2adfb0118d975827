/*
 * Data-binding adapters that let layout XML fade views in and out and set ConstraintLayout values
 * on guidelines and frame layouts. Each constraint adapter casts the view's layoutParams to
 * ConstraintLayout.LayoutParams, changes one field, then assigns the same object back so the new
 * value is applied.
 */
package com.renrovo.divamobilelib.ui

import android.transition.Fade
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.databinding.BindingAdapter

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("app:animatedVisibility")
    fun setAnimatedVisibility(target: View, isVisible: Boolean) {
        // The fade runs from the root view, so sibling views that move when this one appears or
        // collapses are animated too.
        TransitionManager.beginDelayedTransition(target.rootView as ViewGroup, Fade())
        target.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

     @BindingAdapter("app:layout_constraintGuide_percent")
     @JvmStatic
     fun setLayoutConstraintGuideBegin(guideline: Guideline, percent: Float) {
         (guideline.layoutParams as ConstraintLayout.LayoutParams).guidePercent = percent
         // Assigning the same params object back makes the view request a layout; changing the
         // field alone would not relayout it.
         guideline.layoutParams = guideline.layoutParams
     }

     @JvmStatic
     @BindingAdapter("app:layout_constraintBottom_toTopOf")
     fun setLayoutConstraintBottomToTopOf(view: FrameLayout, otherView: Int) {
         (view.layoutParams as ConstraintLayout.LayoutParams).bottomToTop = otherView
         view.layoutParams = view.layoutParams
     }

     @JvmStatic
     @BindingAdapter("app:layout_constraintBottom_toBottomOf")
     fun setLayoutConstraintBottomToBottomOf(view: FrameLayout, otherView: Int) {
         (view.layoutParams as ConstraintLayout.LayoutParams).bottomToBottom = otherView
         view.layoutParams = view.layoutParams
     }
}
