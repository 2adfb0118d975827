/*
 * Gives the Chromecast layer the app's data. It saves resume points for signed-in users, reads the
 * chainplay preload time from config, and prepares the next chainplay item to cast. A chainplay
 * request flows through three steps: loadChainplayNextItem, then processChainplayNextItem, which
 * checks the item and fetches its stream files, then prepareNextChainplayItem, which builds a
 * PlaybackMediaMeta and publishes it on mediaEventRelay as CHAINPLAY_ITEM_READY. Image helpers
 * pick artwork by item kind and fall back between image types.
 */
package axis.android.sdk.app.chromecast

import android.content.Context

import androidx.core.util.Pair

import axis.android.sdk.app.R
import axis.android.sdk.chromecast.ChromecastMediaContext
import axis.android.sdk.client.account.AccountActions
import axis.android.sdk.client.account.ChainplayService
import axis.android.sdk.client.account.ResumePointService
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.client.content.itementry.ExpandType
import axis.android.sdk.client.content.itementry.ItemParams
import axis.android.sdk.client.item.ItemDataHelper
import axis.android.sdk.client.player.PlaybackAuthorisationService
import axis.android.sdk.client.player.util.PlayerUtils
import axis.android.sdk.client.util.DeviceUtils
import axis.android.sdk.client.util.image.Image
import axis.android.sdk.client.util.image.ImageType
import axis.android.sdk.common.di.qualifiers.ForApplication
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.common.playback.model.PlaybackMediaMeta
import axis.android.sdk.common.playback.model.PlaybackMediaMetaBuilder
import axis.android.sdk.service.model.ItemDetail
import axis.android.sdk.service.model.ItemSummary
import axis.android.sdk.service.model.MediaFile
import axis.android.sdk.service.model.NextPlaybackItem

import com.jakewharton.rxrelay2.PublishRelay

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AppChromecastMediaContext @Inject constructor(
        @param:ForApplication private val context: Context,
        private val contentActions: ContentActions,
        private val resumePointService: ResumePointService,
        private val itemDataHelper: ItemDataHelper,
        private val chainplayService: ChainplayService) : ChromecastMediaContext {

    private val accountActions: AccountActions = contentActions.accountActions
    private val playbackAuthorisationService = PlaybackAuthorisationService(DeviceUtils.getDeviceName(),
            DeviceUtils.getDeviceID(context), contentActions)

    /**
     * A PublishRelay does not replay, so listeners only get events sent after they subscribe.
     * Errors along the chainplay chain are only logged and never reach the relay.
     */
    override val mediaEventRelay: PublishRelay<Pair<ChromecastMediaContext.ChromeCastMediaEvent, PlaybackMediaMeta>> = PublishRelay.create()

    override fun setResumePoint(id: String, position: Int) {
        // For guests the call does nothing, so their positions are not stored.
        if (accountActions.isAuthorized()) {
            resumePointService.setResumePoint(id, position, false)
        }
    }

    override fun loadChainplayNextItem(itemId: String) {
        val params = ItemParams(itemId)
        params.expandType = ExpandType.ANCESTORS
        // The subscription is neither kept nor disposed. Calling this twice sends two requests and
        // can publish two ready events.
        chainplayService.requestNextPlaybackItem(params)
                .subscribe({ nextPlaybackItem -> processChainplayNextItem(nextPlaybackItem) },
                        { error -> AxisLogger.instance().e(TAG, error.message, error) })
    }

    override val preloadTime: Int get() {
        // Falls back to 0 when the playback config or its chainPlaySqueezeback value is absent.
        return contentActions.configActions.configModel.playback?.chainPlaySqueezeback ?: 0
    }

    private fun processChainplayNextItem(nextPlaybackItem: NextPlaybackItem?) {
        // A null result, a missing next item, or a next item the user is not entitled to stream
        // ends the chain quietly, with no event.
        if (nextPlaybackItem == null || nextPlaybackItem.next == null
                || !accountActions.entitlementsService.isItemEntitledToStream(nextPlaybackItem.next)) {
            return
        }
        val params = PlayerUtils.createItemParams(nextPlaybackItem.next.id, MediaFile.DeliveryTypeEnum.STREAM)
        if (accountActions.isAuthorized()) {
            // For signed-in users, a getVideos error is handed to checkForVideoGuarded with the
            // same params. Its result stands in for the original stream, and if it also fails the
            // error is logged.
            accountActions.getVideos(params)
                    .onErrorResumeNext { throwable -> playbackAuthorisationService.checkForVideoGuarded(throwable, params) }
                    .subscribe({ mediaFiles -> this.prepareNextChainplayItem(nextPlaybackItem.next, mediaFiles) },
                            { error -> AxisLogger.instance().e(TAG, error.message, error) })
        } else {
            // Guests use the free-video call, which has no error fallback.
            contentActions.videoActions.getVideosFree(params)
                    .subscribe({ mediaFiles -> this.prepareNextChainplayItem(nextPlaybackItem.next, mediaFiles) },
                            { error -> AxisLogger.instance().e(TAG, error.message, error) })
        }
    }

    private fun prepareNextChainplayItem(nextItem: ItemDetail, mediaFiles: List<MediaFile>?) {
        // A null or empty list publishes nothing. Otherwise only the first file's url is used, in
        // the order the service returned.
        if (!mediaFiles.isNullOrEmpty()) {
            val playbackMeta = toPlaybackMediaMeta(nextItem, mediaFiles[0].url)
            mediaEventRelay.accept(Pair(ChromecastMediaContext.ChromeCastMediaEvent.CHAINPLAY_ITEM_READY, playbackMeta))
        }
    }

    fun toPlaybackMediaMeta(itemDetail: ItemDetail, playbackFile: String?): PlaybackMediaMeta {

        // ItemDetail is passed where an ItemSummary is expected, so the summary-based image
        // helpers can take it directly.
        val itemSummary: ItemSummary = itemDetail
        return PlaybackMediaMetaBuilder(itemDetail.id, itemDetail.path, itemDataHelper.isTvShow(itemSummary))
                .withTitle(getTitle(itemDetail))
                .withEpisodeDescription(itemDataHelper.getEpisodeMeta(itemDetail))
                .withDescription(itemDetail.shortDescription)
                .withDuration(itemDetail.duration ?: 0)
                .withBackgroundImage(getBackgroundImage(itemSummary))
                .withExpandedControllerImage(getExpandedControllerImage(itemSummary))
                .withMiniControllerImage(getMiniControllerImage(context, itemSummary))
                .withPlaybackUrl(playbackFile)
                .build()
    }

    private fun getBackgroundImage(itemSummary: ItemSummary): String? {
        return itemDataHelper.checkPutImage(itemSummary.images, "wallpaper")
    }

    private fun getTitle(itemDetail: ItemDetail): String? {
        val itemTitle = itemDetail.title
        // Only when the item is a TV show and its season has a show is the show's title used. For
        // example, an episode "Pilot" of show "X" is titled "X". Otherwise, including when season
        // is null, the item's own title is kept.
        val seriesName = if (itemDetail.season != null) itemDetail.season!!.show else null
        return if (itemDataHelper.isTvShow(itemDetail) && seriesName != null) seriesName.title else itemTitle
    }

    private fun getMiniControllerImage(context: Context, itemSummary: ItemSummary): String? {
        // Tries the square image first and falls back to wallpaper. Returns null if neither type
        // exists.
        var imageUri = getMiniControllerImage(context, itemSummary, "square")
        if (imageUri == null) {
            imageUri = getMiniControllerImage(context, itemSummary, "wallpaper")
        }
        return imageUri
    }

    private fun getMiniControllerImage(context: Context, itemSummary: ItemSummary, imageType: String): String? {
        // The width comes from a dimension resource, in pixels for the current screen density.
        val imageSize = context.resources.getDimensionPixelSize(R.dimen.mini_controller_image_width)
        // Returns null early when this image type is absent, which lets the caller try the next
        // type.
        val imagePath = itemDataHelper.checkPutImage(itemSummary.images, imageType) ?: return null

        val image = Image(ImageType.fromString(imageType), imagePath)

        image.width = imageSize
        // Width and originWidth are both set to the same pixel size before the uri is built.
        image.originWidth = imageSize

        val imageUri = image.buildUri()
        return imageUri?.toString()
    }

    private fun getExpandedControllerImage(itemDetail: ItemSummary): String? {
        // TV shows use the tile image and other items use the poster.
        val imageType = if (itemDataHelper.isTvShow(itemDetail)) "tile" else "poster"
        return itemDataHelper.checkPutImage(itemDetail.images, imageType)
    }

    companion object {
        private val TAG = AppChromecastMediaContext::class.java.simpleName
    }
}
