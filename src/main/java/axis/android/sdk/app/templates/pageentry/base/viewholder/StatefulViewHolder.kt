package axis.android.sdk.app.templates.pageentry.base.viewholder

/**
 * Implementers write their own entries into the shared map they are given.
 */
interface StatefulViewHolder {

    /**
     * Notify view holder to store its saved state into a given map so that it can be restored later
     *
     * @param viewHolderState Stored state placeholder map
     */
    fun onSaveViewHolderState(viewHolderState: MutableMap<Any, Any>)
}
