/*
 * Shows a cover image over the player only while the Chromecast service reports a connected state.
 * initialize() takes its services from the modules provider and calls refresh() on every
 * connection change and whenever the video id changes. refresh() sets visibility, builds a queue
 * of candidate image urls and hands it to downloadAndSetBackgroundImage(). That method first shows
 * the bitmap cached on UIService, then fetches the urls one at a time until a download succeeds.
 */
package com.renrovo.divamobilelib.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.renrovo.divacorelib.utils.HttpRequestWrapper
import com.renrovo.divamobilelib.R
import com.renrovo.divamobilelib.services.ChromecastConnectionState
import com.renrovo.divamobilelib.services.ChromecastService
import com.renrovo.divamobilelib.services.StringResolverService
import com.renrovo.divamobilelib.services.UIService
import com.renrovo.divamobilelib.services.VideoMetadataService
import com.renrovo.divamobilelib.utils.DivaHandlers
import com.renrovo.divamobilelib.utils.DivaModulesProvider
import com.renrovo.divacorelib.models.SettingClean

class MediaPlayerCover : UIView {
    var image: ImageView? = null
    var chromecast: ChromecastService? = null
    var uiService : UIService? = null
    /**
     * Queue of image urls still to try; each download attempt removes the url at its head.
     */
    var urls: MutableList<String>  = mutableListOf()
    var resolver: StringResolverService? = null
    var setting: SettingClean? = null
    var videoMetadataService: VideoMetadataService? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
            : super(context, attrs, defStyleAttr) {
        visibility = View.GONE
    }

    override fun initialize(modulesProvider: DivaModulesProvider) {
        chromecast = modulesProvider.chromecastService
        resolver = modulesProvider.stringResolverService
        uiService = modulesProvider.uiService
        videoMetadataService = modulesProvider.videoMetadataService
        setting = modulesProvider.configuration.setting

        chromecast
                ?.connectionStateChange
                ?.subscribe(this) { refresh() }

        addDisposable(modulesProvider.videoMetadataService.videoMetadataChange.subscribe { (oldVideoMetadata, currentVideoMetadata) ->
            if(oldVideoMetadata?.videoId != currentVideoMetadata?.videoId)
                refresh()
        })

        refresh()
    }



    fun refresh() {
        // The view is looked up on every refresh, so a child with this id must exist by then.
        image = findViewById(R.id.media_player_cover_image)

        val isNotCasting = chromecast?.connectionState != ChromecastConnectionState.CONNECTED
        visibility = if (isNotCasting) View.GONE else View.VISIBLE
        if ( isNotCasting ) return

        // The metadata image comes before the cast background, and null values are dropped, so the
        // queue holds zero to two urls.
        urls = if (isNotCasting) mutableListOf() else listOf(videoMetadataService?.videoMetadata?.image, setting?.videoCast?.castBackground).filterNotNull().toMutableList()
        downloadAndSetBackgroundImage()
    }

    // Tries the candidate urls in order until one of them yields a bitmap
    fun downloadAndSetBackgroundImage() {
        // Shows the last bitmap that downloaded successfully, or clears the image when none is
        // cached, before any download starts.
        image?.setImageBitmap(uiService?.mediaPlayerCoverBitmap)

        if (urls.isEmpty()) {
            return
        }

        val url = resolver?.resolve(urls.removeAt(0))
        if (url == null) return
        HttpRequestWrapper.getBitmap(url) { _, _, bitmap ->
            if (bitmap != null) {
                DivaHandlers.main.post {
                    image?.setImageBitmap(bitmap)
                    uiService?.mediaPlayerCoverBitmap = bitmap
                }
            } else {
                uiService?.mediaPlayerCoverBitmap = null
                DivaHandlers.main.post {
                    downloadAndSetBackgroundImage()
                }
            }
        }
    }

    override fun dispose() {
        chromecast?.connectionStateChange?.unsubscribe(this)
        chromecast = null
        uiService = null
        setting = null
        resolver = null
        super.dispose()
    }
}
