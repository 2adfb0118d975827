/*
 * Builds a CustomVideoInfo for an item from five string custom fields, in the shape
 * DivaSettingsVideoType.from reads.
 */
package axis.android.sdk.client.player.diva

import axis.android.sdk.common.util.CustomFieldsUtils
import axis.android.sdk.service.model.ItemSummary

object DivaUtils {

    fun getCustomVideoInfo(item: ItemSummary): CustomVideoInfo {
        // A customFields value that is not a map becomes null through the safe cast instead of
        // throwing.
        val customFields = item.customFields as? Map<*, *>
        val customVideoID = CustomFieldsUtils.getCustomFieldStringValue(customFields, "VideoId")
        val workflow = CustomFieldsUtils.getCustomFieldStringValue(customFields, "VideoWorkflow")
        val status = CustomFieldsUtils.getCustomFieldStringValue(customFields, "VideoStatus")
        val provider = CustomFieldsUtils.getCustomFieldStringValue(customFields, "VideoProvider")
        val hasData = CustomFieldsUtils.getCustomFieldStringValue(customFields, "VideoHasData")
        // Empty strings turn into null, so a blank field counts the same as a missing one in later
        // null checks.
        return CustomVideoInfo(customVideoID.takeIf { it.isNotEmpty() },
            workflow.takeIf { it.isNotEmpty() },
            status.takeIf { it.isNotEmpty() },
            provider.takeIf { it.isNotEmpty() },
            hasData.takeIf { it.isNotEmpty() })

    }
}
