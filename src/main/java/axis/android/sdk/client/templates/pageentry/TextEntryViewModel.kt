/*
 * View model for a text page entry, which counts as a valid row only when its text is non-empty.
 */
package axis.android.sdk.client.templates.pageentry

import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.ui.pageentry.base.viewmodel.BasePageEntryViewModel
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.android.sdk.common.util.StringUtils
import axis.android.sdk.service.model.Page
import axis.android.sdk.service.model.PageEntry

open class TextEntryViewModel : BasePageEntryViewModel {

    /**
     * Copied from pageEntry during construction, after the base constructor has run.
     */
    var text = pageEntry.text

    private var contentActions: ContentActions? = null

    constructor(page: Page, pageEntry: PageEntry) : super(page, pageEntry)

    constructor(page: Page, pageEntry: PageEntry, contentActions: ContentActions) : super(page, pageEntry) {
        this.contentActions = contentActions
    }

    public override fun init() {}

    override fun isRowEntryValid() = StringUtils.isNotNullNorEmpty(text)

    /**
     * Returns null when the instance was built without contentActions.
     */
    fun getResourceProvider(): ResourceProvider? = contentActions?.resourceProvider

}
