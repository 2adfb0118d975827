package axis.android.sdk.app;

import java.util.HashMap;
import java.util.Map;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.example.app";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "prodExample";

  public static final int VERSION_CODE = 100015030;

  public static final String VERSION_NAME = "1.0.15";

  public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";

  public static final String ANALYTICS_URL = "https://analytics.example/api/";

  public static final Map<String, String> API_URLS = new Urls() {{
          put("prod","https://prd-api.example/");
          put("sandbox","https://dev-api.example/");
      }};

  public static final Map<String, String> CDN_URLS = new Urls() {{
          put("prod","https://prd-cdn.example/");
          put("sandbox","https://dev-cdn.example/");
      }};

  public static final boolean FIREBASE_ANALYTICS_TRACKING_ENABLED = true;

  public static final boolean ENVIRONMENT_SWITCHER_AVAILABLE = false;

  public static final int NAV_DRAWER_SUB_ITEM_ROW_COUNT = 5;

  public static final boolean FORCE_SIGN_IN = false;

  public static final String API_DEFAULT_ENVIRONMENT = "prod";

  public static final String FLAVOR_client = "example";

  public static final String FLAVOR_environment = "prod";

  /**
   * Base URL by environment. The JVM system property axis.api.base (the base URL of the stand-in API
   * server in stubs/api-server, e.g. http://127.0.0.1:41234/) points every listed environment at it.
   */
  private static class Urls extends HashMap<String, String> {
    @Override
    public String get(Object environment) {
      String base = System.getProperty("axis.api.base");
      return base != null && containsKey(environment) ? base : super.get(environment);
    }
  }
}
