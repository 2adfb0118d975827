/*
 * Abstract factory, holding the page fragment, that builds a view holder for one page entry of a
 * page at a given adapter position.
 */
package axis.android.sdk.client.base

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

abstract class BasePageEntryFactory(protected val pageFragment: Fragment) {

    abstract fun createViewHolder(parentView: ViewGroup, pageEntry: PageEntry, page: Page, position: Int): BasePageEntryViewHolder<*>
}
