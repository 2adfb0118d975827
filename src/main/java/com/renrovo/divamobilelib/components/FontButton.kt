package com.renrovo.divamobilelib.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import com.renrovo.divamobilelib.R

class FontButton : AppCompatButton {

    /**
     * A button created in code has no attributes, so it keeps the default typeface until
     * setCustomFont is called.
     */
    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initFontFamily(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initFontFamily(context, attrs)
    }

    fun setCustomFont(fontFamily: String) {
        typeface = FontManager.getInstance(context).getTypeface(fontFamily, context)
    }

    private fun initFontFamily(context: Context, attrs: AttributeSet) {
        // The attrs parameter is the set of attributes defined in the XML layout file.
        // We pass these to obtainStyledAttributes().
        val a = context.obtainStyledAttributes(attrs, R.styleable.DivaFontView) ?: return ;
        // When divaMyFont is absent, the TypedArray is still recycled before returning.
        val fontFamily = a.getString(R.styleable.DivaFontView_divaMyFont) ?: run { a.recycle(); return } ;

        setCustomFont(fontFamily)
        // call recycle() on the TypedArray object when finished.
        a.recycle()
    }

}
