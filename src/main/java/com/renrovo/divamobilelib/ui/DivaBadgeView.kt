/*
 * Renders a small badge with an optional icon and label, whose look depends on a BadgeType.
 * setupBadge first resets the state that some branches change: icon visibility, text colour and a
 * hide caused by a blank highlights label. It then sets the background, icon and text for the
 * chosen type, so one view can be reconfigured many times. Labels come from the dictionary by
 * fixed keys; only TIME takes its text from the caller.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import com.renrovo.divacorelib.metadataextensions.getTranslation
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.databinding.DivaBadgeViewBinding

class DivaBadgeView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : LinearLayoutCompat(context, attrs) {

    /**
     * Inflated and attached to this view at construction, so the child views exist before any
     * setupBadge call.
     */
    private val binding = DivaBadgeViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Captured from the inflated layout before any branch changes the colour, so setupBadge can
     * restore it after a TIME call has set it to black.
     */
    private val defaultTextColors = binding.divaBadgeFtv.textColors
    /**
     * True only while this view has hidden itself for a blank highlights label. setupBadge makes
     * the badge visible again only in that case, so a badge hidden by other code stays hidden.
     */
    private var hiddenForBlankText = false

    enum class BadgeType {
        TIME,
        PINNED,
        PINNED_SHORT,
        LIVE,
        LIVE_CAM,
        WATCHING_CAM,
        WATCHING,
        WATCHED,
        HIGHLIGHTS,
        MULTICAM,
        @Suppress("unused")
        CC
    }

    /**
     * time is read only by TIME, and a null there leaves the label empty. Label visibility is not
     * reset up front, so every branch except CC and a blank HIGHLIGHTS sets it itself.
     */
    fun setupBadge(type: BadgeType, dictionary: DictionaryClean, time: String? = null) {

        // TIME, WATCHED and HIGHLIGHTS hide the icon, so without this reset a later type that has
        // an icon would keep it hidden.
        binding.divaBadgeIc.visibility = View.VISIBLE
        // Undoes the black set by TIME; otherwise a badge reused after TIME, for example for LIVE,
        // would keep black text.
        binding.divaBadgeFtv.setTextColor(defaultTextColors)
        if (hiddenForBlankText) {
            this.visibility = View.VISIBLE
            hiddenForBlankText = false
        }

        // CC has no branch: it only resets the icon visibility and text colour and keeps the previous background
        // and text.
        when (type) {
            // Shows only the caller's time text on the time background, with no icon.
            BadgeType.TIME -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_time)

                binding.divaBadgeIc.visibility = View.GONE
                binding.divaBadgeFtv.text = time
                // Text colour is set only for TIME. Other types use the colour from the layout.
                binding.divaBadgeFtv.setTextColor(
                        ResourcesCompat.getColor(resources, R.color.diva_black, null)
                )
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            BadgeType.PINNED -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_pin)

                binding.divaBadgeIc.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_pin, null)
                )
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_pinned")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            BadgeType.PINNED_SHORT -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_pin)

                binding.divaBadgeIc.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_pin, null)
                )
                // The old label text is kept but hidden, for example the pinned text from a
                // previous PINNED call.
                binding.divaBadgeFtv.visibility = View.GONE
            }
            BadgeType.WATCHING -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_watching)

                binding.divaBadgeIc.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_eye, null)
                )
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_videolist_watching")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            // Shares the highlights background and shows no icon.
            BadgeType.WATCHED -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_highlights)

                binding.divaBadgeIc.visibility = View.GONE
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_videolist_watched")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            // Uses the same background and label as WATCHING, with the camera icon instead of the
            // eye.
            BadgeType.WATCHING_CAM -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_watching)

                binding.divaBadgeIc.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_cam, null)
                )
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_videolist_watching")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            BadgeType.LIVE -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_live)

                binding.divaBadgeIc.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_dot, null)
                )
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_videolist_live")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            // Uses the same background and label as LIVE, with the camera icon instead of the dot.
            BadgeType.LIVE_CAM -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_live)

                binding.divaBadgeIc.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_cam, null)
                )
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_videolist_live")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            BadgeType.HIGHLIGHTS -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_highlights)

                // The label is shown only when the translation is not blank.
                binding.divaBadgeIc.visibility = View.GONE
                val hightlightsText = dictionary.getTranslation("diva_videolist_highlights")
                // A blank translation hides the whole badge instead of showing an empty one.
                // The next setupBadge call makes the badge visible again.
                if(hightlightsText.isNotBlank()) {
                    binding.divaBadgeFtv.text = hightlightsText
                    binding.divaBadgeFtv.visibility = View.VISIBLE
                } else {
                    // For example, with a blank diva_videolist_highlights translation the badge
                    // goes GONE here, and a following setupBadge(LIVE, ...) sees the flag and
                    // shows it again.
                    this.visibility = View.GONE
                    hiddenForBlankText = true
                }
            }
            // Uses its own background and the multi-camera icon.
            BadgeType.MULTICAM -> {
                binding.root.setBackgroundResource(R.drawable.diva_bg_badge_multicam)

                binding.divaBadgeIc.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.diva_badge_multi_cam, null)
                )
                binding.divaBadgeFtv.text = dictionary.getTranslation("diva_multicam")
                binding.divaBadgeFtv.visibility = View.VISIBLE
            }
            else -> {
            }

        }
    }
}
