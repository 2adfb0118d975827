/*
 * Builds MediaSourceGenerator for sample URLs and checks the ExoPlayer source class it returns
 * along three paths: cacheBasedMediaSource for downloaded media, getMergingMediaSource for online
 * media with captions, and fileBasedMediaSource for a local file. Only classes and counts are
 * checked, never playback.
 */
package axis.android.sdk.player.exo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import axis.android.sdk.common.model.MediaFormat;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The ExoPlayer source is chosen from the format of the playback URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaSourceGeneratorTest {

    @Test
    public void downloadedMediaPlaysThroughTheSourceOfItsFormat() {
        // A default cache factory is enough, as only the type of the returned source is checked.
        CacheDataSource.Factory cache = new CacheDataSource.Factory();
        // The URLs differ by one feature each: the .mpd, .m3u8 and .mp4 extensions, the .ism path
        // segment before a Manifest file, and the rtsp scheme.
        assertTrue(cached("https://media.test/v/manifest.mpd", cache) instanceof DashMediaSource);
        assertTrue(cached("https://media.test/v/master.m3u8", cache) instanceof HlsMediaSource);
        assertTrue(cached("https://media.test/v.ism/Manifest", cache) instanceof SsMediaSource);
        assertTrue(cached("https://media.test/v/movie.mp4", cache) instanceof ProgressiveMediaSource);
        assertTrue(cached("rtsp://media.test/live", cache) instanceof RtspMediaSource);
    }

    @Test
    public void onlineMediaIsMergedWithOneSourcePerCaption() throws Exception {
        // The second argument is a map rendered as text; of its two entries only CcEn is expected
        // to become a caption source, so the Poster entry adds nothing.
        MergingMediaSource merged = new MediaSourceGenerator("https://media.test/v/master.m3u8",
                "{CcEn=https://media.test/en.vtt, Poster=https://media.test/p.jpg}")
                .getMergingMediaSource(RuntimeEnvironment.getApplication(), MediaFormat.HLS);

        // MergingMediaSource keeps its sources in a private field, read here by reflection to see
        // what was merged.
        Field field = MergingMediaSource.class.getDeclaredField("mediaSources");
        field.setAccessible(true);
        MediaSource[] sources = (MediaSource[]) field.get(merged);
        // The main HLS source comes first, followed by one single-sample source for the caption.
        assertEquals(2, sources.length);
        assertTrue(sources[0] instanceof HlsMediaSource);
        assertTrue(sources[1] instanceof SingleSampleMediaSource);
    }

    @Test
    public void aMissingDownloadedFileIsRefused() {
        // Nothing is written to this path, so the file does not exist when the generator is asked
        // for it.
        File missing = new File(RuntimeEnvironment.getApplication().getFilesDir(), "missing.mp4");
        assertThrows(IllegalStateException.class,
                () -> new MediaSourceGenerator(missing.getPath()).fileBasedMediaSource(missing));
    }

    /**
     * Wraps the cache-based path for one URL, passing an empty list as the second argument.
     */
    private static MediaSource cached(String url, CacheDataSource.Factory cache) {
        return new MediaSourceGenerator(url).cacheBasedMediaSource(cache, java.util.Collections.emptyList());
    }
}
