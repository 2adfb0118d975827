package axis.android.sdk.downloads.db;

/**
 * A write to the download database did not change the rows it had to.
 */
public class DownloadDbException extends Exception {
    public DownloadDbException(String message) {
        super(message);
    }
}
