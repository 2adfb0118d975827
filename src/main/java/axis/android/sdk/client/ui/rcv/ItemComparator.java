/*
 * Declares identity and content equality checks between an old and a new DisplayableItem.
 */
package axis.android.sdk.client.ui.rcv;

public interface ItemComparator {

    boolean areItemsTheSame(DisplayableItem oldItem, DisplayableItem newItem);

    boolean areContentsTheSame(DisplayableItem oldItem, DisplayableItem newItem);
}
