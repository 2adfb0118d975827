package axis.android.sdk.client.base.viewholder

/**
 *  Lets view holders apply vertical margins to their rows.
 */
interface LayoutMarginHandler {

    /**
     * Both view holder bases forward these to LayoutMarginUtil for itemView.
     */
    fun setVerticalMargins(topMargin: Int, bottomMargin: Int)

}
