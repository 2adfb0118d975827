/*
 * Base holder whose subclasses draw a single row entry when the adapter calls bind.
 */
package axis.android.sdk.client.base.largelist

import android.view.View
import axis.android.sdk.client.base.viewholder.PageRowViewHolder

abstract class BaseLargeListEntryViewHolder(view: View) : PageRowViewHolder(view) {
    abstract fun bind(entry: LargeListEntry)
}
