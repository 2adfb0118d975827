/*
 * Shared base type for the view holders of the downloads list.
 */
package axis.android.sdk.app.downloads.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

open class MyDownloadsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
