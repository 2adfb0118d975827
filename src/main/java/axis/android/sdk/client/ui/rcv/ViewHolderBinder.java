package axis.android.sdk.client.ui.rcv;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A View Holder binder is meant to update the ui of a view holder for a given item.
 * It is the equivalent to {@link RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)}
 */
public interface ViewHolderBinder {
    /**
     * Holders are reused, so this must reset anything an earlier item set.
     */
    void bind(RecyclerView.ViewHolder viewHolder, DisplayableItem item);
}
