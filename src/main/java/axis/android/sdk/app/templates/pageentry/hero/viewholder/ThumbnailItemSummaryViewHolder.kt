/*
 * A RecyclerView holder for one thumbnail in a strip, showing an image and an outline that marks
 * the selected entry. On creation it sizes the image container and subscribes to a relay shared
 * with the other holders. Every emission makes it re-read isSelected from its current model and
 * swap the outline drawable. bindListEntry stores the model, loads the image, sets the click
 * listener and redraws the outline. Subscriptions go into the caller's CompositeDisposable, so
 * whoever owns that container ends them.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewholder

import androidx.recyclerview.widget.RecyclerView
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.H5ListItemBinding
import axis.android.sdk.app.templates.pageentry.hero.model.ThumbnailUiModel
import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.uicomponents.extension.show
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ThumbnailItemSummaryViewHolder constructor(
    private val binding: H5ListItemBinding,
    disposable: CompositeDisposable,
    private val listItemConfigHelper: ListItemConfigHelper,
    pageChangeListener: PublishRelay<Int>
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Stays null until bindListEntry runs. An emission before binding leaves the outline
     * unchanged.
     */
    private var thumbnailUiModel: ThumbnailUiModel? = null

    init {
        pageChangeListener
            .subscribe {
                updateView()
            }
            .addTo(disposable)
        registerViewItems()
    }

    private fun registerViewItems() {
        updateImageContainerSize()
        binding.imgContainer.imageView.show()
    }

    /**
     * Sized once at construction from the shared config helper, not on each bind.
     */
    private fun updateImageContainerSize() {
        binding.imgContainer.requestAspectSizing(
            listItemConfigHelper.imageType,
            listItemConfigHelper.calculatedItemWidth
        )
    }

    fun bindListEntry(
        thumbnailUiModel: ThumbnailUiModel,
        position: Int,
        thumbnailClickListener: Action2<ItemSummary, Int>
    ) {
        this.thumbnailUiModel = thumbnailUiModel
        loadImage()
        // The listener receives null as the item and the position captured at this bind.
        itemView.setOnClickListener { thumbnailClickListener.call(null, position) }
        updateView()
    }

    private fun updateView() {
        thumbnailUiModel?.let {
            itemView.setBackgroundResource(
                if (it.isSelected)
                    R.drawable.bg_view_outline_blue else R.drawable.bg_view_outline_default
            )
        }
    }

    private fun loadImage() {
        // Relies on thumbnailUiModel having been set, which bindListEntry does just before calling
        // this.
        binding.imgContainer.loadImage(
            thumbnailUiModel!!.images,
            listItemConfigHelper.imageType,
            listItemConfigHelper.calculatedItemWidth
        )
    }
}
