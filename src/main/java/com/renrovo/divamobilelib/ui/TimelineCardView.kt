/*
 * Binds one play-by-play entry to a timeline card showing game time, description text, a remotely
 * loaded event icon and a multicam button. inflateLayout must run before initialize and setItem,
 * since they dereference the view fields it fills with non-null assertions. initialize copies
 * services from the modules provider, and setItem then relies on setting, stringResolverService
 * and analyticsDispatcher from it. Each setItem resets the layout, fills the text and starts an
 * icon download through applyIcon. When no icon can be shown and there is no game time, the left
 * column is collapsed. dispose cancels the pending image request and clears listeners and images.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.graphics.PorterDuff
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.renrovo.divacorelib.metadataextensions.getParam
import com.renrovo.divacorelib.models.CustomPlayByPlayClean
import com.renrovo.divacorelib.models.DictionaryClean
import com.renrovo.divacorelib.models.SettingClean
import com.renrovo.divacorelib.pushengine.PlayByPlay
import com.renrovo.divacorelib.pushengine.PlayByPlayBodyPbpCom
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.components.FontTextView
import com.renrovo.divamobilelib.logging.Logger
import com.renrovo.divamobilelib.services.ActivityService
import com.renrovo.divamobilelib.services.AnalyticsDispatcher
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import okhttp3.Call
import java.util.Date

class TimelineCardView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : UIView(context!!, attrs, defStyleAttr) {
    /**
     * View references filled by inflateLayout; most methods below assert them non-null.
     */
    var eventTimeTextView: FontTextView? = null;
    var eventDescriptionTextView: TextView? = null;
    var eventIconImageView: ImageView? = null;
    var multicamButton: ImageView? = null;
    var leftWrapper: ViewGroup? = null;

    var analyticsDispatcher: AnalyticsDispatcher? = null;
    var stringResolverService: StringResolverService? = null;
    var activityService: ActivityService? = null;
    var setting: SettingClean? = null;
    var dictionary: DictionaryClean? = null;

    /**
     * Time in milliseconds of the last multicam touch release, used to debounce clicks.
     */
    var multicamLastClick : Long = 0

    override fun inflateLayout(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.diva_timeline_card_view, this, true);

        eventTimeTextView = findViewById(R.id.event_time)
        eventDescriptionTextView = findViewById(R.id.event_description);
        eventIconImageView = findViewById(R.id.event_icon);
        multicamButton  = findViewById(R.id.multicam_icon);
        leftWrapper  = findViewById(R.id.left_wrapper);
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        this.modulesProvider = modulesProvider;
        activityService =  modulesProvider.activityService;
        setting = modulesProvider.configuration.setting;
        dictionary = modulesProvider.configuration.dictionary;
        analyticsDispatcher =modulesProvider.analyticsDispatcher;
        stringResolverService = modulesProvider.stringResolverService;

        // The touch listener consumes every event, so the click listener set in setItem only fires
        // through callOnClick on release.
        multicamButton!!.setOnTouchListener { view, motionEvent -> muticamButtonHilight(view, motionEvent) }
        eventTimeTextView!!.setIsSizeFitWidth(true);
        // Any highlights mode other than NONE hides the multicam button.
        if (modulesProvider.configuration.highlightsMode != HighlightsMode.NONE) multicamButton!!.visibility = View.GONE;
    }

    override fun dispose() {
        stringResolverService = null;
        activityService = null;
        dictionary = null;

        // Cancels an icon download still in flight before the views are released.
        call?.cancel();
        call = null;

        eventIconImageView!!.setImageBitmap(null);
        eventIconImageView = null;

        multicamButton!!.setOnTouchListener(null);
        multicamButton!!.setImageDrawable(null)

        super.dispose()
    }

    /**
     * Pending icon request from HttpRequestWrapper; applyIcon replaces it and dispose cancels it.
     */
    var call: Call? = null;

    fun setItem(playByPlay: PlayByPlay, isMulticam360 : Boolean)
    {
        // Unchecked cast: a body of another type throws ClassCastException here.
        val item = playByPlay.body as PlayByPlayBodyPbpCom;

        // Undoes what iconDisabled may have applied on an earlier call: shows the left column
        // again and zeroes the description's left padding.
        leftWrapper!!.visibility = View.VISIBLE
        eventDescriptionTextView!!.setPadding(0,
                eventDescriptionTextView!!.paddingTop,
                eventDescriptionTextView!!.paddingRight,
                eventDescriptionTextView!!.paddingBottom)


        // Null or empty game time hides the time view and stores an empty string, which
        // iconDisabled later tests.
        if(TextUtils.isEmpty(item.gameTime)) {
            eventTimeTextView!!.text = ""
            eventTimeTextView!!.visibility = View.GONE
        }
        else {
            eventTimeTextView!!.text = item.gameTime
            eventTimeTextView!!.visibility = View.VISIBLE
        }


        eventDescriptionTextView!!.text = item.text

        // image
        val iconName = item.type + "_big"
        // For example, type "goal" looks up the icon key "goal_big".
        applyIcon(setting, iconName);

        multicamButton!!.setOnClickListener {
            val pType = "generic";
            if(isMulticam360) {
                // An empty type is reported as "generic".
                analyticsDispatcher!!.trackTimelineMulticam360Click(if(item.type.isEmpty()) pType else item.type)
            }
            else{
                analyticsDispatcher!!.trackTimelineMulticamClick(if(item.type.isEmpty()) pType else item.type)
            }
        }

    }

    private fun applyIcon(setting1: SettingClean?, iconName: String)
    {
        // Without settings the previous icon and the left column stay as they are.
        if (setting1 == null) return;

        // Cancels any earlier request before clearing the icon and starting a new one.
        if (call != null) {
            call!!.cancel();
            call = null;
        }

        eventIconImageView!!.setImageBitmap(null);
        try {
            val iconSource: CustomPlayByPlayClean? = setting1.customPlayByPlay.getParam(iconName);

            // A type with no configured icon goes the same way as a failed lookup.
            if (iconSource == null) {
                Logger.debug("missing icon for $iconName")
                iconDisabled();
                return;
            }

            val source = stringResolverService!!.resolve(iconSource.value);
            call = HttpRequestWrapper.initImageViewFromUrl(eventIconImageView, source);

        } catch (e: Exception) {
            // Any exception from the lookup, string resolving or request setup only disables the
            // icon.
            iconDisabled()
        }
    }

    fun multicamButtonSetVisible(flag : Boolean)
    {
        if(multicamButton == null) return;
        multicamButton!!.visibility = if (flag) View.VISIBLE else View.GONE
    }


    fun multicamButtonSetImage(is360 : Boolean)
    {
        if (is360){
            multicamButton!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_multicam360, null))
        }
        else{
            multicamButton!!.setImageDrawable(ResourcesCompat.getDrawable(context.resources, R.drawable.diva_multicam, null))
        }
    }

    /**
     * Tints the button's drawable on press and clears the tint on release or cancel; returning
     * true consumes the whole gesture.
     */
    fun muticamButtonHilight(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                val imageView = view as ImageView
                imageView.drawable.setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP)
                imageView.invalidate()
            }
            MotionEvent.ACTION_UP -> {
                val now = Date().time;

                // ignore clicks within 2 seconds of the previous touch release
                if (now - multicamLastClick > 2000L) {
                    view.callOnClick();
                }

                multicamLastClick = now

                val imageView = view as ImageView
                imageView.drawable.clearColorFilter()
                imageView.invalidate()
            }
            MotionEvent.ACTION_CANCEL -> {
                val imageView = view as ImageView
                imageView.drawable.clearColorFilter()
                imageView.invalidate()
            }
        }
        return true;
    }

    private fun iconDisabled() {
        // Only collapses the left column when no game time is shown; it then copies the right
        // padding to the left.
        if ("" == eventTimeTextView!!.text.toString()) {
            leftWrapper!!.visibility = View.GONE;
            eventDescriptionTextView!!.setPadding(eventDescriptionTextView!!.paddingRight,
                eventDescriptionTextView!!.paddingTop,
                eventDescriptionTextView!!.paddingRight,
                eventDescriptionTextView!!.paddingBottom);
        }
    }
}
