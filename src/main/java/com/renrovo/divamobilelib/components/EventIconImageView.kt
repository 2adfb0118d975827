/*
 * Looks up an event icon URL in the settings' play-by-play parameters under a key built from the
 * event type and size, optionally resolves the string, and loads it into the view. Settings must
 * be supplied through receiveSettings before load. Each load cancels the previous request and
 * clears the image first. A missing key or any failure hides the view.
 */
package com.renrovo.divamobilelib.components

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.ImageView
import com.renrovo.divacorelib.metadataextensions.getParam
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.Views
import okhttp3.Call

class EventIconImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ImageView(context, attrs, defStyle) {
    /**
     * The constant names are used as key suffixes as written, so renaming them changes the lookup.
     */
    enum class IconWeight {big, mini}

    private var setting:SettingClean? = null
    private var weight:IconWeight = IconWeight.big
    private var eventType:String = ""

    private var call: Call? = null

    fun receiveSettings(settings: SettingClean?) {
        this.setting = settings
    }

    fun load(eventType: String, weight: IconWeight, stringResolverService: StringResolverService?) {
        // This also applies after dispose, which clears the settings, so receiveSettings must be
        // called again.
        if (setting == null) throw Exception("Must call receiveSettings() before call load()")
        this.weight = weight
        this.eventType = eventType
        applyIcon(stringResolverService)
    }

    private fun applyIcon(stringResolverService: StringResolverService?) {
        if (setting == null) return
        if (call != null) {
            call?.cancel()
            call = null
        }
        // The old icon is cleared right away, so it does not stay visible while the new one loads.
        setImageBitmap(null)
        try {
            // For example, eventType "goal" with weight mini looks up the key "goal_mini".
            val iconData = setting!!.customPlayByPlay.getParam("${eventType}_${weight}")
            if (iconData == null) {
                Logger.debug("missing icon for ${eventType}_$weight")
                Views.hide(this)
                return
            }
            // Without a resolver the configured value is passed on as is.
            val stringResolvedValue = if (stringResolverService != null) stringResolverService.resolve(iconData.value) else iconData.value
            // The call is kept so that the next load or dispose can cancel it.
            call = HttpRequestWrapper.initImageViewFromUrl(this, stringResolvedValue)
        } catch (e:Exception) {
            Views.hide(this)
        }
    }

    override fun setImageBitmap(bm: Bitmap?) {
        // Each bitmap change hides the view and then animates it back in, including when the
        // bitmap is null.
        Views.hide(this, true)
        super.setImageBitmap(bm)
        Views.Animation.show(this)
    }

    fun dispose() {
        call?.cancel()
        call = null
        setImageBitmap(null)
        setting = null
    }
}
