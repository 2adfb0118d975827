/*
 * Binds an SHC1Entry's page item onto a sports hero card: wallpaper and logo images, badge, title,
 * tagline, a tablet-only description, tags, and a share button. bind ignores entries of any other
 * type. Images and metadata are skipped when the page has no item, so those views keep whatever an
 * earlier bind set.
 */
package axis.android.sdk.app.templates.pageentry.sports

import axis.android.sdk.app.databinding.Shc1ViewHolderBinding
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.ui.pageentry.sports.SHC1Entry
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.setTextWithVisibility

class SHC1ViewHolder(
    private val binding: Shc1ViewHolderBinding,
    private val listContext: LargeListEntryContext,
) : BaseLargeListEntryViewHolder(binding.root) {

    /**
     * Built once per view holder and reused on every bind.
     */
    private val tagsHelper = SportsHeroTagsHelper(binding.metadata, binding.tags)

    override fun bind(entry: LargeListEntry) {
        if (entry is SHC1Entry) {
            bindImages(entry)
            bindMetadata(entry)
            bindClickListeners()
        }
    }

    private fun bindMetadata(entry: SHC1Entry) {
        val item = entry.page.item ?: return

        BadgeHelper.configureBadge(binding.badge, item)
        binding.title.setTextWithVisibility(item.title)
        binding.tagline.setTextWithVisibility(item.tagline)
        // On phones the description view is never written here.
        if (itemView.context.isTablet()) {
            binding.description.setTextWithVisibility(item.shortDescription)
        }
        tagsHelper.bindTags(entry.tags)
    }

    private fun bindImages(entry: LargeListEntry) {
        val contentImages = entry.page.item?.images ?: return
        // The wallpaper is requested at full screen width, while the logo call passes no width.
        binding.imgContainer.loadImage(
            contentImages,
            ImageType.fromString("wallpaper"),
            itemView.context.getScreenWidth()
        )
        binding.logoContainer.loadImage(contentImages, ImageType.fromString(ImageType.LOGO))
    }

    private fun bindClickListeners() {
        // Each bind replaces the previous listener, so rebinding never stacks share handlers.
        binding.share.setOnClickListener { listContext.onShareClick(itemView.context) }
    }
}
