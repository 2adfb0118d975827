/*
 * Base RecyclerView adapter for the player's related-items strip; subclasses supply the view
 * holders. The item list comes from the player context's related items, and each position binds
 * the summary at the same index. The constructor builds one ListItemConfigHelper that the holders
 * share. It chooses tile images for TV shows and poster images otherwise, and fixes an item width
 * from the column settings.
 */
package axis.android.sdk.client.player.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.client.R;
import axis.android.sdk.client.content.listentry.ListItemConfigHelper;
import axis.android.sdk.client.player.BasePlayerContext;
import axis.android.sdk.client.util.PageUiUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.ItemSummary;

public abstract class SuggestedItemsAdapter extends RecyclerView.Adapter<SuggestedItemViewHolder> {
    protected final BasePlayerContext basePlayerContext;
    protected final boolean isTvShow;
    protected final ItemList items;
    protected final int columnCount;
    protected final int numberOfTiles;
    protected final int numberOfColumns;
    protected final Action1<ItemSummary> itemClickCallback;
    protected ListItemConfigHelper listItemConfigHelper;


    public SuggestedItemsAdapter(Context context, int columnCount, int numberOfTiles, int numberOfColumns, BasePlayerContext basePlayerContext, boolean isTvShow, Action1<ItemSummary> itemClickCallback) {
        this.basePlayerContext = basePlayerContext;
        this.isTvShow = isTvShow;
        this.items = basePlayerContext.getRelatedItems();
        this.itemClickCallback = itemClickCallback;
        this.columnCount = columnCount;
        this.numberOfTiles = numberOfTiles;
        this.numberOfColumns = numberOfColumns;
        // Must run after the fields above are assigned, since it reads isTvShow, numberOfTiles,
        // itemClickCallback and both column counts.
        configureListItemConfigHelper(context);
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(SuggestedItemViewHolder viewHolder, int i) {
        viewHolder.bindData(items.getItems().get(i));
    }

    @Override
    public int getItemCount() {
        return items.getItems().size();
    }


    private void configureListItemConfigHelper(Context context) {
        if (isTvShow) {
            listItemConfigHelper = new ListItemConfigHelper(R.layout.list_item, ImageType.fromString("tile"), numberOfTiles);
        } else {
            listItemConfigHelper = new ListItemConfigHelper(R.layout.list_item, ImageType.fromString("poster"), numberOfTiles);
        }
        listItemConfigHelper.setItemClickListener(itemClickCallback);

        // The column size derived from numberOfColumns feeds the per-item width for columnCount.
        // Holders use that single width both to size the container and to load the image.
        int columnSize = PageUiUtils.getColumnSize(context, 0, numberOfColumns, 0);
        int itemWidth = PageUiUtils.getItemWidth(columnCount, columnSize, 0);

        listItemConfigHelper.setCalculatedItemWidth(itemWidth);
    }
}
