/*
 * Adapts a ViewPropertyAnimator's listener to two optional lambdas, so callers supply only start
 * and end actions while cancel and repeat do nothing.
 */
@file:JvmName("ViewFlipper2Kt")

package com.renrovo.divamobilelib.ui.cascade.internal

import android.animation.Animator
import android.view.ViewPropertyAnimator

/**
 * Each action defaults to a no-op, so callers name only the ones they need.
 */
internal fun ViewPropertyAnimator.setListener(
    onEnd: () -> Unit = { /* do nothing */ },
    onStart: () -> Unit = { /* do nothing */ }
): ViewPropertyAnimator = setListener(
    object : Animator.AnimatorListener {
        override fun onAnimationEnd(animator: Animator) { onEnd.invoke() }
        override fun onAnimationStart(animator: Animator) { onStart.invoke() }
        override fun onAnimationCancel(animator: Animator) { }
        override fun onAnimationRepeat(animator: Animator) { }
    }
)
