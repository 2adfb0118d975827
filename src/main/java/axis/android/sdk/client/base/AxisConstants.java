/*
 * Holds shared constant values: a config sync interval, device-type keys, a force-sign-in key,
 * numbered exception messages and the HTTP scheme prefix; nothing here is computed at runtime.
 */
package axis.android.sdk.client.base;

public final class AxisConstants {

    /**
     * Stored as a long with no unit fixed in this class, so check every reader before changing the
     * value.
     */
    public final static long CONFIG_SYNC_INTERVAL = 3600;

    public static final String KEY_DEVICE_TYPE_MOBILE = "phone_android";
    public static final String KEY_DEVICE_TYPE_TABLET = "tablet_android";
    public static final String KEY_DEVICE_TYPE_TV = "tv_android";
    public static final String KEY_DEVICE_TYPE_FIRE_TV = "tv_fire";
    public static final String KEY_DEVICE_TYPE_ANDROID_TV_OTL = "tv_android_ot";

    public static final String KEY_FORCE_SIGN_IN = "force_sign_in";

    /**
     * The numeric suffix in each name is the only link between a message and its code; renaming a
     * constant breaks every reference to it, while editing the text keeps the code.
     */
    public static final String AXIS_EXCEPTION_MSG_1001 = "Axis application not initialised - should be specified in the manifest or unknown error";
    public static final String AXIS_EXCEPTION_MSG_1002 = "BaseCallBack interface is not implemented";
    public static final String AXIS_EXCEPTION_MSG_1003 = "Failed to load meta-data, NameNotFound";
    public static final String AXIS_EXCEPTION_MSG_1004 = "JSON properly not formed";
    public static final String AXIS_EXCEPTION_MSG_1005 = "Path not found in SiteMap look up";
    public static final String AXIS_EXCEPTION_MSG_1006 = "Page template not found";
    public static final String AXIS_EXCEPTION_MSG_1007 = "Back navigation did not complete, framework error";

    public static final String URL_PROTOCOL_HTTP = "http://";

    /**
     * The private, empty constructor blocks instantiation, so with the class final only the static
     * members are usable.
     */
    private AxisConstants(){

    }



}
