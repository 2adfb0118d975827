package axis.android.sdk.downloads.model;

/**
 * Progress of one download as the provider reports it, keyed by downloadId. The state stays null
 * until a state is set.
 */
public class DownloadStatus {
    private String downloadId;
    private State state;
    private Error error;
    private long bytesTotalSize;
    private long bytesDownloaded;
    private int percentageProgress;
    private long timestamp;

    public DownloadStatus(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(String downloadId) {
        this.downloadId = downloadId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    public long getBytesTotalSize() {
        return bytesTotalSize;
    }

    public void setBytesTotalSize(long bytesTotalSize) {
        this.bytesTotalSize = bytesTotalSize;
    }

    public long getBytesDownloaded() {
        return bytesDownloaded;
    }

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public int getPercentageProgress() {
        return percentageProgress;
    }

    public void setPercentageProgress(int percentageProgress) {
        this.percentageProgress = percentageProgress;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * READY means nothing has been downloaded for the item yet; RESUMED is set locally when a
     * paused or failed download is resumed.
     */
    public enum State {
        READY, QUEUED, IN_PROGRESS, PAUSED, RESUMED, COMPLETED, CANCELLED, ERROR, UNKNOWN
    }

    public enum Error {
        UNKNOWN, FILE_CANNOT_BE_CREATED_LOCALLY_INSUFFICIENT_FREE_SPACE
    }
}
