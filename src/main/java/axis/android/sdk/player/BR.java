/*
 * Data-binding ids for the handlers and state variables; 0 denotes every property.
 */
package axis.android.sdk.player;

public class BR {
  public static final int _all = 0;

  public static final int handlers = 1;

  public static final int state = 2;
}
