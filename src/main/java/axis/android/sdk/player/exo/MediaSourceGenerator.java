/*
 * Builds ExoPlayer media sources for one playback URL, picking the streaming format from the URI
 * through VideoFormatType.fromUri. The constructor parses caption URLs from an optional resource
 * string into ccUrlsMap, and getMergingMediaSource reads that map. getMergingMediaSource builds a
 * network video source and appends one WebVTT subtitle source per caption entry.
 * fileBasedMediaSource plays a local file. cacheBasedMediaSource plays through a supplied cache
 * factory, limited to the given stream keys.
 */
package axis.android.sdk.player.exo;

import android.content.Context;
import android.net.Uri;

import axis.android.sdk.client.player.VideoFormatType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.model.MediaFormat;
import axis.android.sdk.common.util.UserAgentUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.FileDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaSourceGenerator {

    private static final String TAG = "MediaSourceGenerator";

    /**
     * Caption keys, each starting with "Cc", map to caption URLs. A repeated key keeps the last
     * URL. As a HashMap it gives no fixed order, so subtitle tracks may come out in any order.
     */
    private final Map<String, String> ccUrlsMap = new HashMap<>();

    private final String playbackUrl;

    public MediaSourceGenerator(String url, String customResources) {
        this.playbackUrl = url;

        // With null there are no captions, and the merged source holds only the video.
        if (customResources != null) {
            getCustomResource(customResources);
        }
    }

    public MediaSourceGenerator(String url) {
        this(url, null);
    }


    public MergingMediaSource getMergingMediaSource(Context context, MediaFormat exoMediaFormat) {

        // This factory carries a bandwidth meter and is used for media segments and subtitles.
        DataSource.Factory dataSourceFactory = buildDataSourceFactory(context, true);

        // One slot for the video plus one per caption. For example, two caption entries give an
        // array of three.
        MediaSource[] mediaSources = new MediaSource[ccUrlsMap.size() + 1];

        Uri videoUri = Uri.parse(playbackUrl);
        VideoFormatType videoFormatType = VideoFormatType.fromUri(videoUri);

        switch (videoFormatType) {
            case SS:
                mediaSources[0] = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(dataSourceFactory),
                        dataSourceFactory)
                        .createMediaSource(new MediaItem.Builder().setUri(videoUri).build());
                break;
            case DASH:
                // Manifest requests go through a factory with no bandwidth meter, so they are not
                // measured.
                DataSource.Factory manifestDataSourceFactory = buildDataSourceFactory(context, false);
                mediaSources[0] = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(dataSourceFactory),
                        manifestDataSourceFactory)
                        .createMediaSource(new MediaItem.Builder().setUri(videoUri).build());
                break;
            case HLS:
                mediaSources[0] = new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(new MediaItem.Builder().setUri(videoUri).build());
                break;
            case RTSP:
                // RTSP builds its own transport and does not use dataSourceFactory.
                mediaSources[0] = new RtspMediaSource.Factory().createMediaSource(new MediaItem.Builder()
                        .setUri(videoUri).build());
                break;

            default:
                // Any other format is loaded as a progressive file over a plain HTTP data source
                // with the user agent, and no bandwidth meter.
                DataSource.Factory manifestDataSource = new DefaultHttpDataSource.Factory().
                        setUserAgent(UserAgentUtils.getUserAgent());
                mediaSources[0] = new ProgressiveMediaSource.Factory(manifestDataSource)
                        .createMediaSource(new MediaItem.Builder().setUri(videoUri).build());
                break;
        }

        // Subtitle sources follow the video source, one slot per caption entry
        int index = 1;
        for (Map.Entry<String, String> entry : ccUrlsMap.entrySet()) {
            Uri ccUri = Uri.parse(entry.getValue());
            // Every "Cc" is removed from the key to form the language label. A key "Ccfr" yields
            // "fr".
            String language = entry.getKey().replace("Cc", "");

            // Every caption is declared as WebVTT whatever its URL holds.
            MediaItem.Subtitle subtitle = new MediaItem.Subtitle(ccUri, MimeTypes.TEXT_VTT, language);
            // TIME_UNSET leaves the subtitle duration unknown to the player.
            mediaSources[index++] = new SingleSampleMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(subtitle, C.TIME_UNSET);
        }

        return new MergingMediaSource(mediaSources);
    }

    public MediaSource fileBasedMediaSource(File file) {
        // A missing file fails before any source is built.
        if (!file.exists()) {
            throw new IllegalStateException("File path does not exist");
        }

        DataSpec dataSpec = new DataSpec(Uri.fromFile(file));
        final FileDataSource fileDataSource = new FileDataSource();
        try {
            // Opening and closing the file checks that it can be read. A failure is only logged,
            // and a source is still returned.
            fileDataSource.open(dataSpec);
            fileDataSource.close();
        } catch (FileDataSource.FileDataSourceException e) {
            AxisLogger.instance().e(TAG, e);
        }

        // The factory hands back the same FileDataSource instance on every call.
        DataSource.Factory factory = () -> fileDataSource;

        return new ProgressiveMediaSource.Factory(factory).createMediaSource(Uri.fromFile(file));
    }

    public MediaSource cacheBasedMediaSource(CacheDataSource.Factory cacheDataSourceFactory,
                                             List<StreamKey> curStreamKeys) {
        Uri videoUri = Uri.parse(playbackUrl);
        VideoFormatType videoFormatType = VideoFormatType.fromUri(videoUri);

        // Each adaptive or progressive source reads through the cache factory. RTSP ignores the
        // cache and uses only the item's URI and keys.
        switch (videoFormatType) {
            case SS:
                return new SsMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(buildMediaItem(videoUri, curStreamKeys));
            case DASH:
                return new DashMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(buildMediaItem(videoUri, curStreamKeys));
            case HLS:
                return new HlsMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(buildMediaItem(videoUri, curStreamKeys));
            case RTSP:
                return new RtspMediaSource.Factory().createMediaSource(buildMediaItem(videoUri, curStreamKeys));
            default:
                return new ProgressiveMediaSource.Factory(cacheDataSourceFactory)
                        .createMediaSource(buildMediaItem(videoUri, curStreamKeys));
        }
    }

    /**
     * Stream keys limit an adaptive manifest to the listed streams, such as those held in the
     * cache.
     */
    private MediaItem buildMediaItem(Uri uri, List<StreamKey> streamKeys) {
        return new MediaItem.Builder().setUri(uri).setStreamKeys(streamKeys).build();
    }

    /**
     * When getBandwidth is false the meter stays null, so transfers are neither measured nor
     * reported.
     */
    private DataSource.Factory buildDataSourceFactory(Context context, boolean getBandwidth) {
        DefaultBandwidthMeter bandwidthMeter = null;
        if (getBandwidth) {
            bandwidthMeter = new DefaultBandwidthMeter.Builder(context).build();
        }
        DefaultHttpDataSource.Factory httpDataSource = new DefaultHttpDataSource.Factory().
                setUserAgent(UserAgentUtils.getUserAgent()).setTransferListener(bandwidthMeter);
        // Network URIs go through the HTTP factory, while local schemes such as file are handled
        // by DefaultDataSourceFactory itself.
        return new DefaultDataSourceFactory(context, bandwidthMeter, httpDataSource);
    }

    private void getCustomResource(String customResource) {
        // Braces are stripped and the rest is split on commas, so a URL containing a comma would
        // be split apart.
        String[] keyValuePairs = customResource.replace("{", "").replace("}", "").split(",");

        for (String keyValuePair : keyValuePairs) {
            keyValuePair = keyValuePair.trim();

            if (keyValuePair.startsWith("Cc")) {
                // A pair such as CcEn=http... splits on "http" into "CcEn=" and the URL remainder.
                // A URL with a second "http" gives more than two parts and is skipped.
                String[] keyValueSplit = keyValuePair.split("http");

                if (keyValueSplit.length == 2) {
                    String key = keyValueSplit[0].replace("=", "");
                    // The value is the pair with its key prefix removed. For CcEn=http...,
                    // removing "CcEn=" restores the full URL, including the "http" lost in the
                    // split.
                    String value = keyValuePair.replace(keyValueSplit[0], "");
                    ccUrlsMap.put(key, value);
                }
            }
        }
    }
}
