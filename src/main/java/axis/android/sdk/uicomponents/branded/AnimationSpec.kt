package axis.android.sdk.uicomponents.branded

import android.view.View

/**
 * Class encapsulates attributes required for animation of [View] views.
 * @param view [View] target view.
 * @param minAlpha [Float] minimum alpha.
 * @param maxAlpha [Float] maximum alpha.
 * @param translationSpeedRatio [Float] translation speed
 * @param maxScrollOffsetToContentOffsetRatio [Float] scroll offset to content offset ratio up to which translation is applied.
 *
 */
class AnimationSpec constructor(
    val view: View,
    val minAlpha: Float?,
    val maxAlpha: Float?,
    val translationSpeedRatio: Float?,
    val maxScrollOffsetToContentOffsetRatio: Float?
) {

    /**
     * Builder to construct instance of [ AnimationSpec ].
     * @param targetView [View] target view.
     *
     */
    data class Builder constructor(
        val targetView: View
    ) {

        /**
         * Each pair stays null until its builder method runs, and the helper skips any animation
         * whose pair is not fully set.
         */
        private var minAlpha: Float? = null
        private var maxAlpha: Float? = null
        private var translationSpeedRatio: Float? = null
        private var maxScrollOffsetToContentOffsetRatio: Float? = null

        /**
         * Specify fade animation.
         * @param minAlpha [Float] minimum alpha.
         * @param maxAlpha [Float] maximum alpha.
         *
         */
        fun withAlphaAnimation(minAlpha: Float, maxAlpha: Float): Builder {
            // Both bounds are always set together, because the fade is only applied when minAlpha
            // and maxAlpha are both non-null.
            this.minAlpha = minAlpha
            this.maxAlpha = maxAlpha
            return this
        }

        /**
         * Move view by translating it.
         * @param translationSpeedRatio [Float] translation ratio.
         * @param maxScrollOffsetToContentOffsetRatio [Float] animation is applied until offset to content offset reaches this value.
         *
         */
        @JvmOverloads
        fun withTranslationAnimation(
            translationSpeedRatio: Float,
            maxScrollOffsetToContentOffsetRatio: Float = MAX_SCROLL_OFFSET_TO_CONTENT_OFFSET_RATIO
        ): Builder {
            // With the default ratio of 1f, translation is updated only while the scroll offset is
            // smaller than the content offset.
            this.translationSpeedRatio = translationSpeedRatio
            this.maxScrollOffsetToContentOffsetRatio = maxScrollOffsetToContentOffsetRatio
            return this
        }

        /**
         * Build an [AnimationSpec] object.
         */
        fun build(): AnimationSpec = AnimationSpec(
            targetView,
            minAlpha,
            maxAlpha,
            translationSpeedRatio,
            maxScrollOffsetToContentOffsetRatio
        )
    }

    /**
     * The default is public so that Java callers using the single-argument overload get the same
     * limit.
     */
    companion object {
        /**
         * Default maximum scroll offset to content offset ratio.
         */
        const val MAX_SCROLL_OFFSET_TO_CONTENT_OFFSET_RATIO = 1f
    }
}
