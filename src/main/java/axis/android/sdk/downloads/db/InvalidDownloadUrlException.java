package axis.android.sdk.downloads.db;

/**
 * The download URL did not answer the HEAD check with a usable response.
 */
public class InvalidDownloadUrlException extends Exception {
    public InvalidDownloadUrlException(String message) {
        super(message);
    }
}
