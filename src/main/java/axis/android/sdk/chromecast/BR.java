/*
 * Constant integer keys that Android data binding uses to identify bindable variables.
 */
package axis.android.sdk.chromecast;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;

  public static final int state = 2;
}
