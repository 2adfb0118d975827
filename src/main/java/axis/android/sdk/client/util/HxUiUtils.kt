/*
 * Applies an alignment PropertyValue to views in a ConstraintLayout by setting a horizontal bias
 * on their ConstraintLayout.LayoutParams: 0 for start, 0.5 for center, 1 for end. Text views also
 * get a matching text alignment, and flows get the same bias on the Flow itself. Other helpers set
 * a view's width and anchor a logo container above a CTA flow with a bottom margin. In every
 * alignment method, any value other than CENTER or RIGHT takes the start case. The casts throw if
 * a view's params are not ConstraintLayout params.
 */
package axis.android.sdk.client.util

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import axis.android.sdk.client.ui.pageentry.PropertyValue
import axis.android.sdk.client.ui.pageentry.PropertyValue.CENTER
import axis.android.sdk.client.ui.pageentry.PropertyValue.LEFT
import axis.android.sdk.client.ui.pageentry.PropertyValue.RIGHT
import axis.android.sdk.client.ui.widget.GravityImageContainer
import axis.android.sdk.uicomponents.UiUtils

object HxUiUtils {
    private const val CONSTRAINT_HORIZONTAL_BIAS_START = 0.0f
    private const val CONSTRAINT_HORIZONTAL_BIAS_CENTER = 0.5f
    private const val CONSTRAINT_HORIZONTAL_BIAS_END = 1.0f

    fun setTextAlignment(alignmentProperty: PropertyValue, textView: TextView) {
        with(textView.layoutParams as ConstraintLayout.LayoutParams) {
            when (alignmentProperty) {
                CENTER -> {
                    textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                    horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_CENTER
                }
                RIGHT -> {
                    // VIEW_END and VIEW_START follow the layout direction, so in right-to-left
                    // layouts RIGHT puts the text on the left.
                    textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
                    horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_END
                }
                else -> {
                    textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                    horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_START
                }
            }
        }
    }

    fun setViewWidth(widthPixel: Int, view: View) {
        // Null layout params throw NullPointerException. The params are assigned back to the view
        // so the new width is applied.
        with(view.layoutParams ?: throw NullPointerException("null cannot be cast to non-null type android.view.ViewGroup.LayoutParams")) {
            width = widthPixel
            view.layoutParams = this
        }
    }

    fun setLogoAlignment(alignmentProperty: PropertyValue, logoContainer: GravityImageContainer) {
        with(logoContainer.layoutParams as ConstraintLayout.LayoutParams) {
            horizontalBias = when (alignmentProperty) {
                // LEFT and CENTER both give a bias of 1, and every other value gives 0.
                LEFT, CENTER -> CONSTRAINT_HORIZONTAL_BIAS_END
                else -> CONSTRAINT_HORIZONTAL_BIAS_START
            }
           }
    }

    fun setFlowAlignment(alignmentProperty: PropertyValue, flow: Flow) {
        with(flow.layoutParams as ConstraintLayout.LayoutParams) {
            when (alignmentProperty) {
                CENTER -> {
                    // Flow.setHorizontalBias biases the Flow's own items, while the layout params'
                    // bias places the Flow in its parent. Both are set to the same value.
                    flow.setHorizontalBias(CONSTRAINT_HORIZONTAL_BIAS_CENTER)
                    horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_CENTER
                }
                RIGHT -> {
                    flow.setHorizontalBias(CONSTRAINT_HORIZONTAL_BIAS_END)
                    horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_END
                }
                else -> {
                    flow.setHorizontalBias(CONSTRAINT_HORIZONTAL_BIAS_START)
                    horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_START
                }
            }
        }
    }
    fun setViewAlignment(alignmentProperty: PropertyValue, view: View) {
        with(view.layoutParams as ConstraintLayout.LayoutParams) {
            when (alignmentProperty) {
                // Changes only the bias, with no text alignment, so any view type can use it.
                CENTER -> horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_CENTER
                RIGHT -> horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_END
                else -> horizontalBias = CONSTRAINT_HORIZONTAL_BIAS_START
            }
        }
    }

    fun updateLogoConstraints(hxMargin: Int, logoContainer: GravityImageContainer, flowCta: Flow) {
        with(logoContainer.layoutParams as ConstraintLayout.LayoutParams) {
            // hxMargin is passed to UiUtils.getPixelDimensionRes with the logo's context, and the
            // result becomes the bottom margin. The left, top and right margins are set to 0.
            this.setMargins(0, 0, 0, UiUtils.getPixelDimensionRes(logoContainer.context, hxMargin))
            // Pins the logo's bottom to the top of the CTA flow, using the flow's id.
            this.bottomToTop = flowCta.id
            logoContainer.layoutParams = this
        }
    }

}
