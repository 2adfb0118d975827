package axis.android.sdk.downloads.provider;

import axis.android.sdk.common.network.ConnectivityModel;
import axis.android.sdk.common.playback.model.MediaSourceType;
import axis.android.sdk.downloads.model.Download;
import axis.android.sdk.downloads.model.DownloadStatus;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;

import java.util.List;

/**
 * Contract for a download backend. updateProgress is a PublishRelay, so subscribers only see
 * statuses emitted after they subscribe, and it never signals error or completion.
 */
public interface DownloadManagerProvider {

    /**
     * As an interface field this is implicitly public static final, shared by every
     * implementation.
     */
    String DIRECTORY_PATH = "axis";

    void init();

    /**
     * Update network type when status changed
     */
    void updateNetworkType(ConnectivityModel.Type networkType);

    /**
     * Observe download status update
     */
    PublishRelay<DownloadStatus> updateProgress();

    /**
     * Download Download
     */
    Completable download(Download download);

    MediaSourceType getMediaSourceType();

    /**
     * Pause ongoing Download download
     *
     * @param id - uniqueId of download
     */
    Completable pause(String id);

    /**
     * Pause ongoing Downloads download
     *
     * @param id - list uniqueIds of Download list
     */
    Completable pause(List<String> id);

    /**
     * Resume paused Download download
     *
     * @param id - uniqueId of download
     */
    Completable resume(String id);

    /**
     * clear selected Download from memory
     */
    Completable delete(String id);

    /**
     * Batch form of delete, taking the same ids as the single-id overload.
     */
    Completable delete(List<String> id);

    String localStoragePath();
}
