/*
 * Contract for looking up a typeface by name, implemented by FontManager.
 */
package com.renrovo.divamobilelib.components

import android.content.Context
import android.graphics.Typeface

interface TypeFaceProvider {
    fun getTypeface(name: String?, context: Context?): Typeface
}
