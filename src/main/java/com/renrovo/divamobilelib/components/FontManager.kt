/*
 * Loads typefaces from files in an asset folder and keeps them in two caches: one keyed by the
 * full file name, the other by that name with its .ttf or .otf extension removed. getTypeface
 * checks the first cache, then the second, and only reads the asset when both miss, then fills
 * both. getInstance shares one manager across callers through a weak reference, so once that
 * manager has been collected the next call builds a new one with empty caches.
 */
package com.renrovo.divamobilelib.components

import android.content.Context
import android.graphics.Typeface

import java.lang.ref.WeakReference
import java.util.Dictionary
import java.util.Hashtable

class FontManager(context: Context, assetsPath: String) : TypeFaceProvider {

    private val context: Context
    /**
     * Keyed by the extension-less name, so "Foo.ttf" and "Foo.otf" both resolve to whichever of
     * the two was loaded first.
     */
    private val typefaces: Dictionary<String, Typeface> = Hashtable()
    private val assetsPath: String
    var cache: HashMap<String, Typeface> = hashMapOf()

    override fun getTypeface(name: String?, context: Context?): Typeface {
        var tf = cache[name]
        if (tf != null) return tf

        var font = getFontName(name)
        tf = typefaces[getFontName(name)]
        if (tf == null) {
            // Reads through the context passed in, not the stored one, so that argument must be
            // non-null whenever both caches miss.
            tf = Typeface.createFromAsset(context!!.getAssets(), getTypefacePath(name)) as Typeface
            typefaces.put(font, tf)
        }
        @Suppress("UNCHECKED_CAST")
        (cache as MutableMap<String?, Typeface>)[name] = tf
        return tf
    }

    fun getFontName(name: String?): String {
        // Expects name to contain .ttf or .otf; for example, "Roboto-Bold.ttf" gives
        // "Roboto-Bold".
        var index = name!!.indexOf(".ttf")
        index = if (index == -1) name.indexOf(".otf") else index
        return name.substring(0, index)
    }

    private fun getTypefacePath(name: String?): String {
        return assetsPath + "/" + name
    }

    companion object {

        @Volatile
        private var fontManager: WeakReference<FontManager> = WeakReference(null)

        /**
         * Get the font manager instance, loading fonts from the "fonts" asset folder
         * @param context used to obtain the application context
         */
        @JvmStatic
        fun getInstance(context: Context): FontManager {
            var keepRef = fontManager.get()
            if (keepRef == null) {
                // Checked again under the lock so that two threads that both saw null build only
                // one manager.
                synchronized(this) {
                    keepRef = fontManager.get()
                    if (keepRef == null) {
                        val appContext = context.applicationContext
                        keepRef = FontManager(appContext, "fonts")
                        fontManager = WeakReference<FontManager>(keepRef)
                    }
                }
            }
            return keepRef!!
        }


    }

    init {
        this.assetsPath = assetsPath
        this.context = context
    }

}
