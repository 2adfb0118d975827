/*
 * Integer ids of the binding variables, matching the names DataBinderMapperImpl returns.
 */
package axis.android.sdk.app;

public class BR {
    public static final int handlers = 1;

    public static final int _all = 0;

    public static final int state = 2;
}
