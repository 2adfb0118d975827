package axis.android.sdk.uicomponents.widget

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The web view the web-view rows inflate.
 */
class CustomWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null
) : WebView(context, attrs)
