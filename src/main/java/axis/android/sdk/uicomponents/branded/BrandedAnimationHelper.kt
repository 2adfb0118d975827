/*
 * Drives a fade and a horizontal slide for each view in a list of AnimationSpec entries, based on
 * how far a RecyclerView has scrolled horizontally. After every scroll the base listener passes
 * the offset from the start edge and the content offset (start padding minus grid margin). Their
 * ratio sets each view's alpha and translation, and a spec that lacks alpha bounds or translation
 * settings skips that effect.
 */
package axis.android.sdk.uicomponents.branded

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import kotlin.ranges.coerceIn

/**
 * Helper class for branded animations.
 *
 * @param context [Context] context.
 * @param animationSpecList [List] of [AnimationSpec] specs.
 */
class BrandedAnimationHelper constructor(
    context: Context,
    private val animationSpecList: List<AnimationSpec>
) : RtlBrandedScrollAdapter(context) {

    override fun onScrolledFromStart(
        recyclerView: RecyclerView,
        scrollOffsetFromStart: Int,
        contentOffsetFromStart: Int
    ) {
        // This guards the division; when start padding equals the grid margin, nothing animates.
        // For example, a scroll of 50 against a content offset of 200 gives a ratio of 0.25.
        if (contentOffsetFromStart != 0) {
            val scrollOffsetToContentOffsetRatio =
                scrollOffsetFromStart.toFloat() / contentOffsetFromStart
            for (animationSpec in animationSpecList) {
                alphaAnimation(animationSpec, scrollOffsetToContentOffsetRatio)
                translationAnimation(
                    animationSpec,
                    scrollOffsetFromStart,
                    scrollOffsetToContentOffsetRatio
                )
            }
        }
    }

    /**
     * Fade in animation.
     */
    private fun alphaAnimation(animationSpec: AnimationSpec, offsetRatio: Float) {
        if (animationSpec.minAlpha != null && animationSpec.maxAlpha != null) {
            // Alpha moves from maxAlpha at ratio 0 to minAlpha at ratio 1 or more, and the clamp
            // keeps it within those bounds. For example, min 0, max 1 and ratio 0.25 give 0.75.
            animationSpec.view.alpha =
                animationSpec.minAlpha + (animationSpec.maxAlpha - animationSpec.minAlpha) * (1 - offsetRatio.coerceIn(
                    0f,
                    1f
                ))
        }
    }

    /**
     * Slide animation
     */
    private fun translationAnimation(
        animationSpec: AnimationSpec,
        scrollOffsetFromStart: Int,
        scrollOffsetToContentOffsetRatio: Float
    ) {
        // At or past the maximum ratio the view is no longer updated, so it keeps the last
        // translation set here.
        if (animationSpec.maxScrollOffsetToContentOffsetRatio != null && animationSpec.translationSpeedRatio != null && scrollOffsetToContentOffsetRatio < animationSpec.maxScrollOffsetToContentOffsetRatio
        ) {
            // The view moves against the scroll direction, mirrored for RTL; a scroll of 40 with
            // speed 0.5 gives -20 in LTR.
            val translationX = if (isRtl.not()) -scrollOffsetFromStart else scrollOffsetFromStart
            animationSpec.view.translationX =
                translationX * animationSpec.translationSpeedRatio
        }
    }

}
