/*
 * Slides and dims a branded background and a custom image together. fadeOut fades the background
 * to half opacity, slides both views toward the layout's start edge and hides the image. fadeIn
 * restores full opacity, slides both back to zero and shows the image. translationSign records
 * which of the two was last requested.
 */
package axis.android.sdk.uicomponents.animation

import android.content.Context
import android.view.View
import android.view.animation.DecelerateInterpolator

import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.invisible
import axis.android.sdk.uicomponents.extension.show

private const val INTERPOLATOR_FACTOR = 0.5f
private const val MAX_ALPHA = 1f
private const val MIN_ALPHA = 0.5f
private const val BRANDED_BACKGROUND_TRANSLATION_DURATION = 150
private const val CUSTOM_IMAGE_TRANSLATION_DURATION = 250
private const val BRANDED_BACKGROUND_TRANSLATION_POSITION = 500
private const val CUSTOM_IMAGE_TRANSLATION_POSITION = 800

object BrandedAnimationHelper {

    @JvmField
    var translationSign: Boolean = true

    @JvmStatic
    fun fadeIn(backgroundImageLayout: View?, customImage: View?) {
        backgroundImageLayout?.animate()?.alpha(MAX_ALPHA)?.interpolator = DecelerateInterpolator(INTERPOLATOR_FACTOR)
        translationSign = true
        AnimUtil.translationX(backgroundImageLayout, BRANDED_BACKGROUND_TRANSLATION_DURATION, 0)
        customImage?.show()
        AnimUtil.translationX(customImage, CUSTOM_IMAGE_TRANSLATION_DURATION, 0)
    }

    @JvmStatic
    fun fadeOut(backgroundImageLayout: View?, customImage: View?, context: Context) {
        backgroundImageLayout?.animate()?.alpha(MIN_ALPHA)?.interpolator = DecelerateInterpolator(INTERPOLATOR_FACTOR)
        // translationSign is a single static field, so it reflects the last call from any caller.
        translationSign = false
        // The image travels farther (800 against 500) and for longer (250 against 150 ms) than the
        // background, so the two separate as they slide.
        AnimUtil.translationX(backgroundImageLayout, BRANDED_BACKGROUND_TRANSLATION_DURATION,
                if (UiUtils.isRtl(context)) BRANDED_BACKGROUND_TRANSLATION_POSITION else -BRANDED_BACKGROUND_TRANSLATION_POSITION)

        AnimUtil.translationX(customImage, CUSTOM_IMAGE_TRANSLATION_DURATION,
                if (UiUtils.isRtl(context)) CUSTOM_IMAGE_TRANSLATION_POSITION else -CUSTOM_IMAGE_TRANSLATION_POSITION)
        customImage?.invisible()
    }
}
