package axis.android.sdk.chromecast;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "axis.android.sdk.chromecast";
  public static final String BUILD_TYPE = "release";
  public static final String CUSTOM_CHROMECAST_RECEIVER_ID = "YOUR_RECEIVER_APP_ID";
  public static final boolean USE_CUSTOM_CHROMECAST_RECEIVER = false;
}
