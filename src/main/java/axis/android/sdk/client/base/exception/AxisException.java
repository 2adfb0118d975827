package axis.android.sdk.client.base.exception;

/**
 * General client error that carries only a message.
 */
public class AxisException extends Exception {

    public AxisException(String detailMessage) {
        super(detailMessage);
    }
}
