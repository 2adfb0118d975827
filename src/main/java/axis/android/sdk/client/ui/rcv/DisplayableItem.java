package axis.android.sdk.client.ui.rcv;

/**
 * An item a recycler view shows: the type view holder factories, binders and comparators work on.
 */
public interface DisplayableItem {
}
