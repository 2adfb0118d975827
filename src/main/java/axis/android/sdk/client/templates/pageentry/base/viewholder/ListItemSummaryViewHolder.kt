/*
 * Holds one list row and hands its layout setup and data binding to a configuration object
 * supplied by the config helper; the manager fills the row through bind. When the row gains focus,
 * its adapter position is recorded in that configuration. Every focus change is then forwarded to
 * an optional listener.
 */
package axis.android.sdk.client.templates.pageentry.base.viewholder

import axis.android.sdk.common.objects.functional.Action2
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.content.listentry.ListItemRowElement
import axis.android.sdk.client.content.listentry.ListItemSummaryManager
import axis.android.sdk.client.templates.pageentry.ListItemViewHolderConfiguration
import axis.android.sdk.client.ui.widget.ImageContainer

open class ListItemSummaryViewHolder(
    itemView: View,
    protected val listItemConfigHelper: ListItemConfigHelper
) : RecyclerView.ViewHolder(itemView), ListItemSummaryManager.RowElementBindable {

    var imageContainer: ImageContainer? = null
    protected var listItemRowElement: ListItemRowElement? = null
    private var listItemViewHolderConfiguration: ListItemViewHolderConfiguration? = listItemConfigHelper.provideViewHolderConfiguration()
    var focusChangeListener: View.OnFocusChangeListener? = null

    init {
        // This overridable hook runs during construction, before any subclass property
        // initializers.
        registerViewItems()
        listItemViewHolderConfiguration?.apply {
            configure(itemView)
            focusCallback = Action2 { view, hasFocus ->
                if (hasFocus) {
                    // bindingAdapterPosition is the holder's current position in this adapter, or
                    // RecyclerView.NO_POSITION when it is unbound.
                    listItemViewHolderConfiguration?.focusIndex = bindingAdapterPosition
                }
                focusChangeListener?.onFocusChange(view, hasFocus)
            }
        }
    }

    constructor(itemView: View, listItemConfigHelper: ListItemConfigHelper, customLink: String) : this(
        itemView, listItemConfigHelper
    ) {
        // Set after the primary constructor has finished, so configure(itemView) has already run
        // without the link.
        listItemViewHolderConfiguration?.customLink = customLink
    }

    protected open fun registerViewItems() {
        // Nothing to do in parent
    }

    protected open fun setupCustomProperties() {
        // Nothing to do in parent
    }

    fun release() {
        // The adapter calls this before every rebind.
        imageContainer?.clear()
    }

    override fun bind(listItemRowElement: ListItemRowElement?) {
        listItemViewHolderConfiguration?.bind(listItemRowElement)
    }
}
