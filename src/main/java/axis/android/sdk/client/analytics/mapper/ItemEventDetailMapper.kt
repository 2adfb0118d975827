/*
 * Builds the extra detail payload for item focus and click events, holding the item's position in
 * its list and its image info; every other item event type gets null.
 */
package axis.android.sdk.client.analytics.mapper

import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.service.model.ItemList
import axis.android.sdk.service.model.ItemSummary
import com.renrovo.scale.analytics.definition.event.ItemEvent

object ItemEventDetailMapper {
    fun mapFrom(type: ItemEvent.Type, itemList: ItemList?, itemSummary: ItemSummary?, imageType: ImageType?): Any? {
        return when (type) {
            ItemEvent.Type.ITEM_FOCUSED,ItemEvent.Type.ITEM_CLICKED -> {
                val details = mutableMapOf<String, Any?>()
                // indexOf gives -1 when itemSummary is null or not in the list, and that -1 is
                // stored as the position.
                itemList?.let { details.put(ItemEvent.Action.POSITION.toString(), itemList.items.indexOf(itemSummary)) }
                // The image key is added whenever imageType is given, even if the lookup finds no
                // matching image and stores null.
                imageType?.let { details.put(ItemEvent.Action.IMAGE.toString(), ImageTypeMapper.mapToImageObject(itemSummary?.images, imageType)) }
                return details
            }
            else ->  null
        }
    }
}
