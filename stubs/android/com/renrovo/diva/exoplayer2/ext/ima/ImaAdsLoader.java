// Stand-in for ExoPlayer's IMA extension (extension-ima, ext.ima.ImaAdsLoader): not served here (no version), and the
// IMA SDK it drives isn't either. Placed in the package of the relocated ExoPlayer 2.19.1 that the player SDK imports.
// An ads loader that loads no ads: it answers each ads media source with an ad playback state without ad groups, so
// the content plays on its own. Only the members the callers use plus what ExoPlayer's AdsLoader requires.
package com.renrovo.diva.exoplayer2.ext.ima;

import androidx.annotation.Nullable;

import com.renrovo.diva.exoplayer2.Player;
import com.renrovo.diva.exoplayer2.source.ads.AdPlaybackState;
import com.renrovo.diva.exoplayer2.source.ads.AdsLoader;
import com.renrovo.diva.exoplayer2.source.ads.AdsMediaSource;
import com.renrovo.diva.exoplayer2.ui.AdViewProvider;
import com.renrovo.diva.exoplayer2.upstream.DataSpec;

import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {
    @Nullable
    private Player player;

    @Override
    public void setPlayer(@Nullable Player player) {
        this.player = player;
    }

    @Override
    public void release() {
        player = null;
    }

    @Override
    public void setSupportedContentTypes(int... contentTypes) {
    }

    @Override
    public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
                      AdViewProvider adViewProvider, EventListener eventListener) {
        eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    }

    @Override
    public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {
    }

    @Override
    public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {
    }

    @Override
    public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
                                   IOException exception) {
    }
}
