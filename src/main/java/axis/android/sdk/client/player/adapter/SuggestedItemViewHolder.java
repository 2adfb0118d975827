/*
 * Base view holder for a suggested-item tile. The constructor finds an ImageContainer inside the
 * row view, sizes it from the ListItemConfigHelper's image type and computed width, and forwards
 * its focus changes to the subclass. bindData then fills the container from an ItemSummary and
 * routes clicks to the helper's click listener.
 */
package axis.android.sdk.client.player.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.player.BasePlayerContext;
import axis.android.sdk.client.ui.widget.ImageContainer;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

public abstract class SuggestedItemViewHolder extends RecyclerView.ViewHolder {
    protected final BasePlayerContext basePlayerContext;
    protected final ImageContainer imageContainer;
    protected final boolean isTvShow;
    protected final ItemList items;
    protected final ListItemConfigHelper listItemConfigHelper;
    protected ItemSummary itemSummary;


    public SuggestedItemViewHolder(View itemView, ItemList items, boolean isTvShow, BasePlayerContext basePlayerContext, ListItemConfigHelper listItemConfigHelper) {
        super(itemView);
        this.basePlayerContext = basePlayerContext;
        this.listItemConfigHelper = listItemConfigHelper;
        // getContainerId is called from this constructor before subclass fields are initialized,
        // so implementations must not depend on their own instance state.
        imageContainer = itemView.findViewById(getContainerId());
        this.isTvShow = isTvShow;
        this.items = items;

        imageContainer.setFocusable(true);
        imageContainer.requestAspectSizing(listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
        imageContainer.setOnFocusChangeListener((v, hasFocus) -> {
            onFocusChange(hasFocus);
        });
    }

    public void bindData(ItemSummary summary) {
        itemSummary = summary;
        imageContainer.setContentDescription(summary.getTitle());
        imageContainer.getImageView().setVisibility(View.VISIBLE);
        imageContainer.loadImage(summary.getImages(), listItemConfigHelper.getImageType(), listItemConfigHelper.getCalculatedItemWidth());
        imageContainer.setOnClickListener(v -> {
            // The listener is looked up when the click happens, so one set on the helper after
            // binding is still used, and a null listener makes the click do nothing.
            if (listItemConfigHelper.getItemClickListener() != null) {
                listItemConfigHelper.getItemClickListener().call(summary);
            }
        });
    }

    protected abstract int getContainerId();

    protected abstract void onFocusChange(boolean hasFocus);
}
