package axis.android.sdk.client.ui.rcv;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A View Holder Factory is meant to create the {@link RecyclerView.ViewHolder}
 * for a {@link DisplayableItem}.
 * It is the equivalent of {@link RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)}
 */
public abstract class ViewHolderFactory {
    /**
     * Captured once at construction and shared by every holder this factory creates.
     */
    protected final Context context;

    protected ViewHolderFactory(Context context) {
        this.context = context;
    }

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);
}
