/*
 * Holds the thumbnail models for a hero list entry and tracks which thumbnail is selected. On
 * construction it copies each item of the inherited item list into a ThumbnailUiModel, giving each
 * its own mutable copy of the image map, and marks the first one as selected. The view layer sets
 * the computed item width and the click listener on the inherited thumbnail config helper. It
 * moves the selection by clearing the flag at oldSelectedPosition and setting it at the new
 * position.
 */
package axis.android.sdk.app.templates.pageentry.hero.viewmodel

import axis.android.sdk.app.templates.pageentry.hero.model.ThumbnailUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.listentry.ListConfigHelper
import axis.android.sdk.client.templates.pageentry.hero.viewmodel.base.BaseH5ViewModel
import axis.android.sdk.common.objects.functional.Action2
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

class H5ViewModel(page: Page,
                  pageEntry: PageEntry,
                  listConfigHelper: ListConfigHelper,
                  contentActions: ContentActions) : BaseH5ViewModel(page, pageEntry, listConfigHelper, contentActions) {

    internal val thumbnailUiModels: MutableList<ThumbnailUiModel> = mutableListOf()
    /**
     * Read by resetPreviousSelectedState. Neither selection method here updates it, so callers
     * must assign it after moving the selection.
     */
    internal var oldSelectedPosition = 0


    companion object {
        private const val MAX_LIMIT = 12

        const val INITIAL_PREFETCH_COUNT = 6
    }

    init {
        createThumbnailUiModels()
    }

    val itemColumns
        get() = thumbnailConfigHelper?.itemColumns ?: 0


    fun setCalculatedItemWidth(calculatedItemWidth: Int) {
        thumbnailConfigHelper!!.calculatedItemWidth = calculatedItemWidth
    }

    fun isEndOfList(position: Int): Boolean {
        // True at or below zero and past the last index: with an actual list size of 5, positions
        // 1 to 4 give false while 0 and 5 give true.
        return position <= 0 || position > getActualListSize() - 1
    }

    private fun getThumbnailUiModels(): List<ThumbnailUiModel> {
        return thumbnailUiModels
    }

    fun removeClickListener() {
        thumbnailConfigHelper?.thumbnailItemClickListener = null
    }

    fun setThumbnailClickListener(thumbnailClickListener: Action2<ItemSummary, Int>?) {
        thumbnailConfigHelper?.thumbnailItemClickListener = thumbnailClickListener
    }

    fun setCurrentSelectedState(position: Int) {
        getThumbnailUiModels()[position].isSelected = true
    }

    fun resetPreviousSelectedState() {
        getThumbnailUiModels()[oldSelectedPosition].isSelected = false
    }

    private fun createThumbnailUiModels(): List<ThumbnailUiModel> {
        thumbnailUiModels.clear()
        // Expects the item list to be loaded and to hold at least one item, since the first model
        // is marked selected right after the loop.
        for (itemSummary in itemList?.items!!) {
            thumbnailUiModels.add(createUiModel(itemSummary.id, itemSummary.images, false))
        }
        thumbnailUiModels[0].isSelected = true
        return if (thumbnailUiModels.size >= MAX_LIMIT) thumbnailUiModels.subList(0, MAX_LIMIT) else thumbnailUiModels
    }

    private fun createUiModel(id: String, images: Map<String, String>, isSelected: Boolean): ThumbnailUiModel {
        return ThumbnailUiModel(id, images.toMutableMap(), isSelected)
    }
}
