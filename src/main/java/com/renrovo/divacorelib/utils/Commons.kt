/*
 * Groups stateless helpers into nested singleton objects for strings, device and window queries,
 * threading, list sizing, unit conversion, colors, dates, bitmap blurring and string-keyed maps.
 * No object holds mutable state, so the functions can be called in any order. The only internal
 * links are that isNullOrWhiteSpace builds on isNullOrEmpty and isAssetExists rejects blank paths
 * through isNullOrWhiteSpace. @JvmStatic lets Java callers use each function as a static method of
 * the nested object.
 */
package com.renrovo.divacorelib.utils

import android.app.Activity
import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.sql.Timestamp
import java.util.Calendar
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone

class Commons {
    object Strings {
        @kotlin.jvm.JvmStatic
        fun getTimelineIconName(baseName: String) : String {
            return baseName + "_big"
        }
        @kotlin.jvm.JvmStatic
        fun isNullOrEmpty(target:String?) : Boolean {
            return target == null || target.length == 0
        }

        /**
         * True for null, for empty, and for text that is empty once trimmed; for example "   "
         * gives true and " a " gives false.
         */
        @kotlin.jvm.JvmStatic
        fun isNullOrWhiteSpace(target:String?) : Boolean {
            return isNullOrEmpty(target) || target is String && target.trim().length == 0
        }

        /**
         * Returns null for an empty string; otherwise the stream reads the string's UTF-8 bytes
         * from memory.
         */
        @JvmStatic
        fun convertToInputStream(target:String) : InputStream? {
            return if(isNullOrEmpty(target)) null else ByteArrayInputStream(target.toByteArray(charset("UTF-8")))
        }
    }

    object Android {
        /**
         * Returns the O API level when the device reports N_MR1 but its codename starts with 'O';
         * otherwise it returns SDK_INT unchanged.
         */
        @JvmStatic
        fun getAndroidVersion(): Int {
            // fix android 8 target
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1 && Build.VERSION.CODENAME[0] == 'O') {
                return Build.VERSION_CODES.O
            }

            return Build.VERSION.SDK_INT
        }
        /**
         * Adds the fullscreen flag to the activity's window; disableFullScreenMode clears the same
         * flag.
         */
        @JvmStatic
        fun enableFullScreenMode(activity: Activity) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        @JvmStatic
        fun disableFullScreenMode(activity: Activity) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        /**
         * Adds the keep-screen-on flag to the window; disableScreenAlwaysOn clears it.
         */
        @JvmStatic
        fun enableScreenAlwaysOn(activity: Activity) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        @JvmStatic
        fun disableScreenAlwaysOn(activity: Activity) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
        /**
         * Estimates the physical diagonal in inches from pixel counts divided by dpi. For example,
         * 1080x2280 px at 420 dpi gives about 2.57 by 5.43 inches, a diagonal of about 6.0, so
         * this returns true. A null activity gives false.
         */
        @kotlin.jvm.JvmStatic
        fun isSmartPhone(activity: Activity?) : Boolean {
            if (activity == null)
                return false
            val dm = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(dm)
            val y = dm.heightPixels / dm.ydpi
            val x = dm.widthPixels / dm.xdpi
            val screenInches = java.lang.Math.sqrt((x * x + y * y).toDouble())
            return screenInches <= 6.9
        }
        /**
         * Returns false when the context is null or the service is not a UiModeManager.
         */
        @Deprecated("")
        @kotlin.jvm.JvmStatic
        fun isTv (activity : Context?) : Boolean {
            val manager = activity?.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager ?: return false
            return manager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
        }

        /**
         * Opening the asset is the existence test: success returns true, and an IOException is
         * printed and gives false. The finally block still closes the stream after the early
         * return. A null context or a blank path gives false without touching assets.
         */
        @kotlin.jvm.JvmStatic
        fun isAssetExists(context: Context?, pathInAssetsDir:String) : Boolean
        {
            if (context == null || Commons.Strings.isNullOrWhiteSpace(pathInAssetsDir)){
                return false;
            }
            val assetManager = context.resources.assets
            var stream: InputStream? = null
            try {
                stream = assetManager.open(pathInAssetsDir)
                return true
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return false
        }

        /**
         * Uses the resources' current display metrics, so the value follows the current
         * orientation.
         */
        @JvmStatic
        fun screenHeight(context: Context): Float
        {
            return context.resources.displayMetrics.heightPixels.toFloat()

        }
        @JvmStatic
        fun screenWidth(context: Context): Float
        {
            return context.resources.displayMetrics.widthPixels.toFloat()

        }

        /**
         * Avoids repeating the maker's name: maker "Maker" with model "Maker M1" gives "Maker M1",
         * while model "M1" gives "Maker M1".
         */
        @JvmStatic
        fun deviceName(): String {
            val manufacturer = Build.MANUFACTURER
            val model = Build.MODEL
            return if (model.startsWith(manufacturer)) {
                model
            } else {
                "$manufacturer $model"
            }
        }
    }


    object Threads {
        /**
         * With a looper, the runnable is queued on that looper's thread and this call returns at
         * once. With null, it runs synchronously on the calling thread.
         */
        @kotlin.jvm.JvmStatic
        fun executeOnSpecificThread(looper : Looper?, runnable: Runnable) {
            if (looper != null) {
                Handler(looper).post(runnable)
            } else {
                runnable.run()
            }
        }
    }

    object Lists {
        /**
         * Measures every adapter item at no more than the list's current width with unlimited
         * height and sums the measured heights. Returns without change when there is no adapter.
         */
        @kotlin.jvm.JvmStatic
        fun setListViewHeightBasedOnChildren(context: Context?, listView: ListView) {
            val listAdapter = listView.adapter ?: return
            val desiredWidth = View.MeasureSpec.makeMeasureSpec(
                listView.width,
                View.MeasureSpec.AT_MOST
            )
            var totalHeight = 0
            val count = listAdapter.count
            for (i in 0 until count) {
                val listItem = listAdapter.getView(i, null, listView)
                listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED)
                totalHeight += listItem.measuredHeight
            }
            // The params are assigned back and a layout is requested so that the new height takes
            // effect.
            val params = listView.layoutParams
            params.height = totalHeight
            listView.layoutParams = params
            listView.invalidate()
            listView.requestLayout()
        }

    }

    object Math {
        /**
         * Truncates toward zero: at density 2.625, 10 dp is 26.25 px and becomes 26.
         */
        @JvmStatic
        fun dpToPx(context:Context, dp:Int) : Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), context.resources.displayMetrics).toInt()
        }

        /**
         * Divides by the pixel size of one dp, so at density 2.625, 26 px gives about 9.9 dp.
         */
        @JvmStatic
        fun pxToDp(context:Context, px:Int) : Float {
            return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.resources.displayMetrics)
        }

        /**
         * Uses the scaled density, which includes the user's font scale, and truncates to an int.
         */
        @JvmStatic
        fun spToPx(context:Context, sp:Float) : Int {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics).toInt()
        }

        @JvmStatic
        fun pxToSp(context:Context, px:Float) : Float {
            return px / TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1.0f, context.resources.displayMetrics)
        }
    }

    object Colors {
        /**
         * Returns null instead of throwing for any bad input, including null.
         */
        @JvmStatic
        fun parseColor(color:String?) : Int? {
            return try {
                val colorStr = color?.replace("0x", "#ff")
                // Without "0x", only 7 characters ("#rrggbb") or 9 characters ("#aarrggbb") are
                // accepted. With "0x", the prefix becomes "#ff", so "0x123456" turns into
                // "#ff123456", an opaque color.
                if (colorStr == color && !(colorStr is String && colorStr.length == 9 || colorStr is String && colorStr.length == 7)) {
                    throw Exception("Color format error")
                } else {
                    val colorStrCopy = color?.replace("0x", "#ff")?.lowercase(Locale.getDefault())
                    Color.parseColor(colorStrCopy)
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Only ShapeDrawable, GradientDrawable and ColorDrawable are recolored. Any other type, or
         * null, is left unchanged.
         */
        @JvmStatic
        fun setDrawableColor(drawable: Drawable?, color: Int) {
            when(drawable) {
                is ShapeDrawable -> drawable.paint.color = color
                is GradientDrawable -> drawable.setColor(color)
                is ColorDrawable -> drawable.color = color
            }
        }
        /**
         * Reads only ShapeDrawable and ColorDrawable backgrounds. Any other background, or none,
         * yields Color.WHITE.
         */
        @JvmStatic
        fun getDrawableColor(view:View) : Int {
            val drawable = view.background
            return when(drawable) {
                is ShapeDrawable -> drawable.paint.color
                is ColorDrawable -> drawable.color
                else -> Color.WHITE
            }
        }
    }

    object Dates {
        /**
         * The calendar uses the GMT zone with the given epoch milliseconds. A null time throws
         * NullPointerException at the !! operator.
         */
        @kotlin.jvm.JvmStatic
        fun getCalendar(time:Long?) : Calendar {
            val calendar = Calendar.getInstance()
            calendar.timeZone = TimeZone.getTimeZone("GMT")
            calendar.timeInMillis = Timestamp(time!!).time
            return calendar
        }
    }

    object Bitmaps {
        /**
         * Returns null for a null image. Otherwise it blurs a copy and leaves the input bitmap
         * untouched.
         */
        @kotlin.jvm.JvmStatic
        fun blur(context: Context?, image: Bitmap?, blurRadius: Float): Bitmap? {
            if (image == null)
                return null;
            // This is the destination that the blurred pixels are copied into.
            val outputBitmap = Bitmap.createBitmap(image)
            val renderScript = RenderScript.create(context)
            val tmpIn = Allocation.createFromBitmap(renderScript, image)
            val tmpOut = Allocation.createFromBitmap(renderScript, outputBitmap)

            //Intrinsic Gausian blur filter
            val theIntrinsic = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25.
            theIntrinsic.setRadius(blurRadius)
            theIntrinsic.setInput(tmpIn)
            theIntrinsic.forEach(tmpOut)
            // The blur result lives in the output allocation until it is copied back into the
            // bitmap.
            tmpOut.copyTo(outputBitmap)
            // All RenderScript objects are destroyed once the pixels are copied, so none outlive
            // the call.
            tmpIn.destroy()
            tmpOut.destroy()
            theIntrinsic.destroy()
            renderScript.destroy()

            return outputBitmap
        }
    }

    object Maps {
        /**
         * Keeps an uppercased copy of the text using the default locale; no other members are
         * declared.
         */
        class CaseInsensitiveString(s:String) {
            private val s = s.uppercase(Locale.getDefault())
        }
        /**
         * Copies the maps into a new HashMap in list order, skipping nulls. Later maps win on
         * duplicate keys, so {a=1}, null, {a=2} gives {a=2}.
         */
        @kotlin.jvm.JvmStatic
        fun merge(maps: List<Map<String, Any>?>) : Map<String, Any> {
            val m = HashMap<String, Any>()
            for(map in maps) {
                map?.let{
                    m.putAll(map)
                }
            }
            return m
        }

        /**
         * Vararg form with the same rules: nulls are skipped and later maps overwrite earlier
         * keys.
         */
        @kotlin.jvm.JvmStatic
        fun  merge(vararg maps: Map<String, Any>?) : Map<String, Any> {
            val m = HashMap<String, Any>()
            for(map in maps) {
                m.putAll(map ?: continue)
            }
            return m
        }

        /**
         * Same merge rules for string-valued maps.
         */
        @kotlin.jvm.JvmStatic
        fun  mergeStr(vararg maps: Map<String, String>?) : Map<String, String> {
            val m = HashMap<String, String>()
            for(map in maps) {
                m.putAll(map ?: continue)
            }
            return m
        }

        /**
         * Reads arguments as alternating key and value, turning each key into a string with
         * toString. For example, create("x", 1, "y", 2) gives {x=1, y=2}, and a repeated key keeps
         * its last value.
         */
        @kotlin.jvm.JvmStatic
        fun create(vararg kvs:Any) : Map<String, Any> {
            if (kvs.size % 2 != 0) throw RuntimeException("Number of args must be even");
            val map = HashMap<String, Any>();
            var i = 0;
            while(i < kvs.size) {
                val key = kvs[i++].toString();
                val value = kvs[i++];
                map[key] = value
            }
            return map
        }

        /**
         * True when every non-null value of m1 is found in m2 under the same key. The key is tried
         * exactly, then ignoring case, and values are compared as strings ignoring case. So
         * {"Id":"ABC"} is included in {"id":"abc"}, and an empty m1 always gives true.
         */
        @kotlin.jvm.JvmStatic
        fun includes(m2: Map<String, Any>, m1: Map<String, Any>) : Boolean {
            // The cast lets m1's values be read as nullable, so null entries can be skipped below.
            val m = m1 as Map<*, *>;

            for(k in m1.keys) {
                val v1 = m[k];
                val v2 = m2[k] ?: m2.entries.firstOrNull { it.key.equals(k, true) }?.value;

                if(v1 == null) continue;
                if(v2 == null) return false;
                if(!v1.toString().equals(v2.toString(), true)) return false;
            }

            return true;
        }


        /**
         * Linear scan that returns the value of the first key, in the map's iteration order, that
         * equals the key ignoring case. Returns null when no key matches.
         */
        @JvmStatic
        fun getStringCaseInsensitive(key:String, map: Map<String,String>) : String? {

            for (k in map.keys) {
                if (key.compareTo(k, ignoreCase = true) == 0) {
                    return map[k]
                }
            }
            return null
        }
    }
    
}
