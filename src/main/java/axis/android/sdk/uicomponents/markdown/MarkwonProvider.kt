package axis.android.sdk.uicomponents.markdown

import android.content.Context
import io.noties.markwon.Markwon

object MarkwonProvider {

    /**
     * A Markwon with the core markdown support (headings, emphasis, lists, links, code).
     */
    fun provide(context: Context): Markwon = Markwon.create(context)
}
