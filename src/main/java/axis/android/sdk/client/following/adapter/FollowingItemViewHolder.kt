/*
 * Binds one followable entry to a card showing its title, an optional image and whether it is
 * followed, shown by a checkmark and the background. The constructor reads the image size once and
 * wires clicks to report the holder's current adapter position. `bind` skips entries that are not
 * `FollowingItem`, and entries equal to the last one bound, so rebinding the same data does not
 * reload the image.
 */
package axis.android.sdk.client.following.adapter

import android.view.Gravity
import android.widget.ImageView
import axis.android.sdk.client.R
import axis.android.sdk.client.databinding.ItemFollowingBinding
import axis.android.sdk.client.following.model.FollowingEntry
import axis.android.sdk.client.following.model.FollowingItem
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isRtl
import axis.android.sdk.uicomponents.extension.show

class FollowingItemViewHolder(
    private val binding: ItemFollowingBinding,
    private val clickListener: (position: Int) -> Unit
) : FollowingViewHolder(binding.root) {

    private val imageWidth: Int

    private var entry: FollowingItem? = null

    init {
        val ctx = itemView.context
        imageWidth = ctx.getDimensionPx(R.dimen.following_item_image_size)
        binding.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
        // The position is read at click time, so it reflects moves since binding, and it may be
        // `RecyclerView.NO_POSITION` if the holder is no longer bound.
        binding.root.setOnClickListener { clickListener.invoke(bindingAdapterPosition) }

        // On RTL layouts the checkmark's horizontal offset is negated.
        if (ctx.isRtl()) {
            binding.checkmark.translationX = -ctx.resources.getDimension(R.dimen.following_checkmark_translation_x)
        }
    }

    override fun bind(entry: FollowingEntry) {
        // A non-matching entry leaves the previous content on screen.
        if (entry is FollowingItem && entry != this.entry) {
            this.entry = entry

            binding.title.text = entry.item.title
            updateImage(entry)
            updateState(entry)
        }
    }

    private fun updateImage(entry: FollowingItem) {
        // A null image type hides the image and centres the title; otherwise the title sits at the
        // start, beside the image.
        entry.imageType?.let { type ->
            binding.image.show()
            binding.image.loadImage(entry.item.images, type, imageWidth)
            binding.title.gravity = Gravity.START
        } ?: run {
            binding.image.hide()
            binding.title.gravity = Gravity.CENTER
        }
    }

    private fun updateState(entry: FollowingItem) {
        // Both the checkmark and the background follow `isFollowing`, so they are always updated
        // together.
        binding.checkmark.show(entry.isFollowing)
        val background =
            if (entry.isFollowing) R.drawable.bg_following_item_checked
            else R.drawable.bg_following_item_unchecked
        binding.container.setBackgroundResource(background)
    }
}
