/*
 * Passes the layout resource, optional image type and column count of standard list items to
 * ListItemConfigHelper, and provides a StandardListItemViewHolderConfiguration built around this
 * helper.
 */
package axis.android.sdk.app.templates.pageentry.standard

import axis.android.sdk.client.content.listentry.ListItemConfigHelper
import axis.android.sdk.client.templates.pageentry.ListItemViewHolderConfiguration
import axis.android.sdk.client.util.image.ImageType

/**
 * ListItemConfigHelper instance for standard assets
 */

class StandardListItemConfigHelper(itemResourceId: Int, imageType: ImageType?,
                                   itemColumns: Int) : ListItemConfigHelper(itemResourceId, imageType, itemColumns) {

    override fun provideViewHolderConfiguration(): ListItemViewHolderConfiguration = StandardListItemViewHolderConfiguration(this)
}
