package axis.android.sdk.uicomponents.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the rows of one kind for a [DelegationAdapter].
 */
interface AdapterDelegate<T> {

    /**
     * True when this delegate handles the item at position.
     */
    fun isForViewType(item: T, position: Int): Boolean

    fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    fun onBindViewHolder(item: T, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>)
}
