package axis.android.sdk.app.templates.pageentry.itemdetail.viewholder

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import axis.android.sdk.app.R
import axis.android.sdk.app.databinding.D10RowLayoutBinding
import axis.android.sdk.app.templates.pageentry.itemdetail.model.Genre
import axis.android.sdk.app.templates.pageentry.itemdetail.viewmodel.ItemDetailViewModel
import axis.android.sdk.client.base.viewholder.BasePageEntryViewHolder
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.objects.functional.Action1
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.uicomponents.CustomClickableSpan
import axis.android.sdk.uicomponents.UiUtils
import axis.android.sdk.uicomponents.extension.hide
import axis.android.sdk.uicomponents.extension.show

/**
 * View Holder for D10Template for ItemDetail
 */
class D10ViewHolder(
    itemView: View,
    fragment: Fragment,
    itemDetailViewModel: ItemDetailViewModel
) :
    BasePageEntryViewHolder<ItemDetailViewModel>(itemView, fragment, itemDetailViewModel),
    Action1<Genre> {

    /**
     * Casts the base class's viewBinding to the type that createViewBinding inflates, so it can
     * only be read after that inflation.
     */
    private val binding: D10RowLayoutBinding
        get() = viewBinding as D10RowLayoutBinding
    /**
     * Becomes true after the first addCustomFields call, even when the metadata list is null or
     * empty. Rows added on that first bind therefore stay in place for later binds, and no further
     * rows are appended.
     */
    private var isCustomMetaDataAdded: Boolean = false

    override fun registerViewItems() {
        super.registerViewItems()
        // imgThumbnail is nullable in the binding, so every use of it goes through a safe call.
        if (UiUtils.isTablet(itemView.context)) {
            binding.imgThumbnail?.show()
        }
    }

    override fun createViewBinding(layoutInflater: LayoutInflater): D10RowLayoutBinding =
        D10RowLayoutBinding.inflate(
            layoutInflater
        )

    override fun bindPageEntry() {
        binding.txtRowTitle.text = entryVm.rowTitle
        UiUtils.setContentDescription(
            true,
            binding.txtRowTitle,
            R.string.txt_d10_cd_title,
            entryVm.rowTitle
        )
        // populateThumbnail may hide the thumbnail again when no poster image is available.
        if (UiUtils.isTablet(itemView.context)) {
            populateThumbnail()
        }
        populateClassification()
        populateGenres()
        validateView(entryVm.copyright, binding.txtCopyright, binding.txtCopyright)
        // A null value always hides the quality row, and the closed-captions row below is hidden
        // the same way.
        validateView(null, binding.details.txtQuality, binding.details.tbrQuality)
        validateView(
            null,
            binding.details.txtClosedCaptions,
            binding.details.tbrClosedCaptions
        )
        validateMovieOrShow()
        if (!isCustomMetaDataAdded) {
            addCustomFields()
        }
    }

    /**
     * This is the Action1 callback passed to each CustomClickableSpan in populateGenres. A null
     * genre passes a null path to openPage.
     */
    override fun call(genre: Genre?) {
        entryVm.openPage(genre?.path)
    }

    private fun populateClassification() {
        // Nothing is shown when either the summary or the classification lookup for its code is
        // null.
        entryVm.classificationSummary?.let { summaryClassification ->
            entryVm.getClassification(summaryClassification.code)?.let { classification ->
                binding.imgClassification.show()
                binding.imgClassification.loadImage(
                    classification.images, ImageType.fromString("icon"),
                    UiUtils.getDimensionRes(itemView.context, R.dimen.d10_classification_img_width).toInt()
                )
                val advisoryText = classification.advisoryText
                // The content description is set from the advisory text even when that text is
                // empty. The text view itself is only revealed when the text is non-empty.
                UiUtils.setContentDescription(
                    false,
                    binding.classificationContainer,
                    R.string.img_d10_cd_targeted_audience,
                    classification.advisoryText
                )
                if (StringUtils.isNotNullNorEmpty(advisoryText)) {
                    binding.txtClassification.show()
                    binding.txtClassification.text = advisoryText
                }
            }
        }
    }

    private fun populateThumbnail() {
        // When the poster is available but images is null, nothing is loaded and the thumbnail
        // stays visible.
        if (entryVm.isImageAvailable(ImageType.fromString("poster"))) {
            val imgSize =
                UiUtils.getDimensionRes(itemView.context, R.dimen.d10_main_img_width).toInt()
            entryVm.images?.let {
                binding.imgThumbnail?.loadImage(
                    it,
                    ImageType.fromString("poster"), imgSize
                )
            }
        } else {
            binding.imgThumbnail?.hide()
        }
    }

    private fun populateGenres() {
        val genreList = entryVm.createGenreModels()
        val strBuilder = SpannableStringBuilder()
        // For example, the genres Drama, Crime and Thriller become "Drama, Crime, Thriller". Each
        // name is its own clickable span, and the separators are plain text.
        if (genreList.isNotEmpty()) {
            for (genre in genreList) {
                val spannableString = SpannableString(genre.name)
                val customClickableSpan = CustomClickableSpan(genre, this)
                customClickableSpan.spanColor = (
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.colorPrimary
                    )
                )
                spannableString.setSpan(customClickableSpan, 0, spannableString.length, 0)
                strBuilder.append(spannableString)
                // Adds a comma after every genre except the last one in the list.
                if (genreList.indexOf(genre) != genreList.size - 1) {
                    strBuilder.append(", ")
                }
            }
            // Spans only receive taps when the TextView has a link movement method.
            binding.details.txtGenres.movementMethod = LinkMovementMethod.getInstance()
            binding.details.txtGenres.setText(strBuilder, TextView.BufferType.SPANNABLE)
            // This runs after setText, so the row's description includes the genre names.
            binding.details.tbrGenres.contentDescription = getRowContentDescription(binding.details.tbrGenres)
        } else {
            binding.details.tbrGenres.hide()
        }
    }

    private fun validateView(txtValue: String?, txtView: TextView?, tblRow: View?) {
        if (StringUtils.isNotNullNorEmpty(txtValue)) {
            tblRow?.show()
            txtView?.let { it.text = txtValue }
            (tblRow as? TableRow)?.let { it.contentDescription = getRowContentDescription(it) }
        } else {
            tblRow?.let { it.hide() }
        }
    }

    /**
     * Joins the text of the row's direct TextView children, with a space after each one. For
     * example, the children "Seasons" and "3" give "Seasons 3 ". Nested views are not visited, and
     * a null row throws because of the !! operator.
     */
    private fun getRowContentDescription(row: TableRow?): String {
        val strBuilder = StringBuilder()
        var view: View
        for (idx in 0 until row!!.childCount) {
            view = row.getChildAt(idx)
            if (view is TextView) {
                strBuilder.append(view.text).append(' ')
            }
        }
        return strBuilder.toString()
    }

    /**
     * Adds custom metadata fields to table layout's row
     */
    private fun addCustomFields() {
        // The table is looked up by id on itemView, and new rows are appended after the rows
        // already declared in it.
        val detailsTblLayout = itemView.findViewById<TableLayout>(R.id.details)
        entryVm.customMetadataList?.let { metadataList ->
            if (metadataList.isNotEmpty()) {
                var row: TableRow
                for (metadata in metadataList) {
                    val name = metadata.name
                    val value = metadata.value
                    // A metadata entry that lacks a name or a value is skipped.
                    if (StringUtils.isNotNullNorEmpty(name) && StringUtils.isNotNullNorEmpty(value)) {
                        // The row is inflated without a parent, so its layout params must be set
                        // explicitly before it is added.
                        row = LayoutInflater.from(itemView.context)
                            .inflate(R.layout.d10_custom_row_details, null) as TableRow
                        val layoutParams = TableLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        // Only a bottom margin is applied, which spaces each custom row from the
                        // next.
                        layoutParams.setMargins(
                            0,0,0,
                            UiUtils.getDimensionRes(itemView.context, R.dimen.d10_details_margin_bottom).toInt()
                        )
                        row.layoutParams = layoutParams
                        val txtName =
                            row.findViewById(R.id.txt_field_name) as TextView
                        txtName.text = name
                        val txtValue =
                            row.findViewById(R.id.txt_field_value) as TextView
                        txtValue.text = value
                        detailsTblLayout.addView(row)
                    }
                }
            }
        }
        isCustomMetaDataAdded = true
    }

    private fun validateMovieOrShow() {
        if (entryVm.treatAsMovie()) {
            // A null duration shows as 0. For example, 95 becomes "95" followed by the minutes
            // string, so the duration row is always shown for movies.
            val duration = entryVm.getDuration(true) ?: 0
            validateView(
                "$duration ${UiUtils.getStringRes(itemView.context, R.string.txt_duration_minutes)}",
                binding.details.txtDetailsDuration, binding.details.tbrDuration
            )
        } else {
            // A null episode count hides the row. seasonCount is always converted to text, so the
            // seasons row is always shown.
            validateView(
                entryVm.episodeCount?.toString(),
                binding.details.txtEpisodes,
                binding.details.tbrEpisodes
            )
            validateView(
                entryVm.seasonCount.toString(),
                binding.details.txtSeasons,
                binding.details.tbrSeasons
            )
        }
    }

    /**
     * Nothing is released here.
     */
    override fun unbind() {}
}
