/*
 * Unchecked exception, a subtype of IllegalStateException, that carries only a message.
 */
package axis.android.sdk.downloads;

public class DownloadIntegrityException extends IllegalStateException {
    public DownloadIntegrityException(String message) {
        super(message);
    }
}
