/*
 * A player event listener that also reports item events at a playback position and takes the item,
 * its parent and page paths as their context.
 */
package axis.android.sdk.client.player;

import axis.android.sdk.common.playback.PlayerEventListener;
import axis.android.sdk.service.model.ItemDetail;

import com.renrovo.scale.analytics.definition.event.ItemEvent;

public interface PlayerAnalyticsAdapter extends PlayerEventListener {
    void triggerItemEvent(ItemEvent.Type type, int positionMs);
    void setItemContext(ItemDetail itemDetail, String topPage, ItemDetail parent, String fullPath);
}
