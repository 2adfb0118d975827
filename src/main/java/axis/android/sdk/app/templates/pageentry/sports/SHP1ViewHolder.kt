/*
 * Binds a sports page entry into a list row with a wallpaper image, an optional logo, metadata
 * (badge, title, a description on tablets, and tags) and a follow toggle. A full bind stores the
 * entry and then runs the image, metadata, logo-position and follow-button steps in that order. A
 * payload bind only refreshes the follow state. Layout changes are made by rewriting constraints
 * on the root, and the logo placement waits for one layout pass so it can compare measured
 * heights. The stored entry is shared state that the click listener and the logo loader read, so a
 * full bind must happen before either one runs.
 */
package axis.android.sdk.app.templates.pageentry.sports

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.Shp1ViewHolderBinding
import axis.android.sdk.app.home.ui.MainActivity
import axis.android.sdk.app.ui.dialogs.util.DialogFactory
import axis.android.sdk.client.base.largelist.BaseLargeListEntryViewHolder
import axis.android.sdk.client.base.largelist.LargeListEntry
import axis.android.sdk.client.base.largelist.LargeListEntryContext
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper
import axis.android.sdk.client.base.largelist.entrymapping.helpers.CustomFieldsHelper.isOutsetBounding
import axis.android.sdk.client.ui.pageentry.sports.SHP1Entry
import axis.android.sdk.client.ui.pageentry.sports.SHP1Payload
import axis.android.sdk.client.util.BadgeHelper
import axis.android.sdk.client.util.image.ImageLoader
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.extension.getScreenWidth
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.isTablet
import axis.android.sdk.uicomponents.extension.isVisible
import axis.android.sdk.uicomponents.extension.setTextWithVisibility
import axis.android.sdk.uicomponents.extension.show
import axis.android.sdk.uicomponents.extension.updateLayout
import com.bumptech.glide.request.RequestOptions
import kotlin.math.max

class SHP1ViewHolder(private val binding: Shp1ViewHolderBinding, private val listContext: LargeListEntryContext) : BaseLargeListEntryViewHolder(binding.root) {
    /**
     * Only a full bind assigns this field. The follow click and the payload bind read it, so
     * either of them running before the first full bind throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var entry: SHP1Entry

    private val isTablet = itemView.context.isTablet()

    /**
     * Used as the bottom margin for whichever view, the metadata or the logo container, ends up
     * resting on the bottom barrier.
     */
    private val metadataPaddingBottom = itemView.context.getDimensionPx(R.dimen.shc1_description_top_margin)

    private val followText = itemView.context.getString(R.string.btn_secondary_action_follow)
    private val unfollowText = itemView.context.getString(R.string.btn_secondary_action_unfollow)

    /**
     * Handed to onFollowClicked as its error callback. It ignores the throwable and shows the
     * max-follow dialog only when the context is a MainActivity; otherwise it does nothing.
     */
    private val onErrorAction = Action1<Throwable> {
        (binding.root.context as? MainActivity)
                ?.supportFragmentManager
                ?.also {
                    DialogFactory
                            .createMaxFollowReachedError(binding.root.context)
                            .show(it, "DialogFactory")
                }
    }

    init {
        binding.follow.setOnClickListener {
            // The position is read at click time, so it reflects where the row currently sits in
            // the adapter.
            listContext.onFollowClicked(entry, onErrorAction, bindingAdapterPosition)
        }

        // Reserves the width of the wider label so the button keeps its size when the label
        // toggles. For example, labels measuring 120 px and 150 px give 150. Only the text is
        // measured, not padding or the icon.
        binding.follow.minimumWidth = max(getFollowTextWidth(followText), getFollowTextWidth(unfollowText))

        // On tablets, expanding or collapsing the tags changes the metadata height, so the logo
        // placement has to be decided again.
        if (isTablet) {
            binding.tags.toggleListener = {
                checkLogoPosition()
            }
        }
    }

    override fun bind(entry: LargeListEntry) {
        if (entry !is SHP1Entry) return
        // An equal entry returns early, which skips reloading the images and re-running the
        // layout.
        if (this::entry.isInitialized && entry == this.entry) return
        this.entry = entry

        bindImages()
        bindMetadata()
        // Must run after images and metadata are bound, because it compares their heights after
        // the next layout pass.
        checkLogoPosition()

        updateFollowButton()
    }

    override fun bind(payloads: List<Any>) {
        // Only the first payload is considered. Anything that is not an SHP1Payload leaves the row
        // unchanged.
        val payload = payloads.firstOrNull() as? SHP1Payload ?: return

        // Copying the entry keeps it current, so the next follow click and the next equality check
        // see the new follow state.
        entry = entry.copy(isFollowing = payload.isFollowing)
        updateFollowButton()
    }

    private fun bindMetadata() {
        val item = entry.page.item ?: return

        BadgeHelper.configureBadge(binding.badge, item)
        binding.title.setTextWithVisibility(item.title)
        if (itemView.context.isTablet()) {
            binding.description?.setTextWithVisibility(item.shortDescription)
        }
        binding.tags.bindTags(entry.tags)
    }

    private fun bindImages() {
        // With no item or no images, the wallpaper is cleared, the logo is hidden and the metadata
        // is anchored to the bottom barrier.
        val images = entry.page.item?.images ?: run {
            binding.imgContainer.clear()
            toggleMetadataPosition(false)
            binding.logoContainer.hide()
            return
        }
        binding.imgContainer.loadImage(images, ImageType.fromString("wallpaper"), itemView.context.getScreenWidth())

        // The logo is shown only when a logo image type is picked. The loader and size are set
        // before loadImage so that the crop applies to this load.
        entry.pickLogoImageType(images)?.let {
            toggleMetadataPosition(true)
            binding.logoContainer.show()
            updateImageBounding()
            binding.logo.loadImage(images, ImageType.fromString(it))
        } ?: run {
            toggleMetadataPosition(false)
            binding.logoContainer.hide()
        }
    }

    private fun updateImageBounding() {
        binding.logo.setImageLoader(ImageLoader(binding.logo) {
            // The lambda reads the entry when the request is built. Outset bounding gives a circle
            // crop and the larger size; any other bounding gives the smaller, uncropped logo.
            if (entry.imageBounding.isOutsetBounding()) {
                it.apply(RequestOptions.circleCropTransform())
            } else it
        })

        val logoSize = if (entry.imageBounding.isOutsetBounding()) R.dimen.shp1_logo_size else R.dimen.shp1_logo_size_small
        val size = itemView.context.getDimensionPx(logoSize)
        binding.logo.layoutParams = binding.logo.layoutParams.apply {
            width = size
            height = size
        }
    }

    private fun toggleMetadataPosition(hasImage: Boolean) {
        binding.root.updateLayout {
            // With a logo, the metadata spans the logo container vertically and gets no bottom
            // margin. Without one, the top constraint is cleared and the metadata sits above the
            // bottom barrier with the margin.
            if (hasImage) {
                connect(R.id.metadata, ConstraintSet.BOTTOM, R.id.logoContainer, ConstraintSet.BOTTOM)
                connect(R.id.metadata, ConstraintSet.TOP, R.id.logoContainer, ConstraintSet.TOP)
            } else {
                clear(R.id.metadata, ConstraintSet.TOP)
                connect(R.id.metadata, ConstraintSet.BOTTOM, R.id.bottomBarrier, ConstraintSet.TOP)
            }
        }

        binding.metadata.apply {
            layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                bottomMargin = if (hasImage) 0 else metadataPaddingBottom
            }
        }
    }

    private fun updateFollowButton() {
        binding.follow.apply {
            text = when (entry.isFollowing) {
                true -> unfollowText
                else -> followText
            }

            val drawable = when (entry.isFollowing) {
                true -> R.drawable.ic_following
                else -> R.drawable.ic_follow
            }

            setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    ContextCompat.getDrawable(itemView.context, drawable),
                    null,
                    null)
        }
    }

    private fun getFollowTextWidth(text: String): Int {
        return binding.follow.paint.measureText(text).toInt()
    }

    private fun checkLogoPosition() {
        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The listener removes itself on its first callback, so each call measures once.
                // Calls made before a layout pass each add their own one-shot listener.
                view.removeOnLayoutChangeListener(this)

                // For example, a 120 px logo beside 80 px of metadata is centered, while 200 px of
                // metadata top-aligns the logo.
                val isCentered = binding.logo.height > binding.metadata.height
                toggleLogoPosition(isCentered)
            }
        })
    }

    private fun toggleLogoPosition(isCentered: Boolean) {
        // A hidden logo leaves the metadata constraints exactly as bindImages set them.
        if (!binding.logoContainer.isVisible()){
            return
        }
        binding.root.updateLayout {
            // Centered means the logo rests on the barrier and the metadata is centered on it.
            // Otherwise the metadata rests on the barrier and the logo aligns to its top.
            if (isCentered) {
                clear(R.id.logoContainer, ConstraintSet.TOP)
                connect(R.id.logoContainer, ConstraintSet.BOTTOM, R.id.bottomBarrier, ConstraintSet.TOP)
                connect(R.id.metadata, ConstraintSet.TOP, R.id.logoContainer, ConstraintSet.TOP)
                connect(R.id.metadata, ConstraintSet.BOTTOM, R.id.logoContainer, ConstraintSet.BOTTOM)
            } else {
                connect(R.id.metadata, ConstraintSet.BOTTOM, R.id.bottomBarrier, ConstraintSet.TOP)
                clear(R.id.metadata, ConstraintSet.TOP)
                connect(R.id.logoContainer, ConstraintSet.TOP, R.id.metadata, ConstraintSet.TOP)
                clear(R.id.logoContainer, ConstraintSet.BOTTOM)
            }
        }

        // The bottom margin moves to whichever view rests on the barrier.
        binding.metadata.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomMargin = if (isCentered) 0 else metadataPaddingBottom }
        binding.logoContainer.updateLayoutParams<ConstraintLayout.LayoutParams> { bottomMargin = if (isCentered) metadataPaddingBottom else 0 }
    }
}
