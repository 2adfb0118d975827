package axis.android.sdk.app.start;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import androidx.mediarouter.media.MediaRouteSelector;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.CastStateListener;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadow.api.Shadow;

/**
 * The host's Cast context: Play Services' Cast module can't run under Robolectric (the real getSharedInstance fails
 * with ModuleUnavailableException) and Robolectric's play-services shadows aren't served. The shared instance sees no
 * Cast device: its state stays NO_DEVICES_AVAILABLE, its session manager has no session ({@link ShadowSessionManager}),
 * and the listeners the app adds are kept until it removes them.
 */
@Implements(CastContext.class)
public class ShadowCastContext {
  private static CastContext sharedInstance;

  private final List<CastStateListener> castStateListeners = new ArrayList<>();
  private Context context;
  private SessionManager sessionManager;
  private CastOptions castOptions;

  @Implementation
  protected static CastContext getSharedInstance() {
    return sharedInstance;
  }

  @Implementation
  protected static CastContext getSharedInstance(Context context) {
    if (sharedInstance == null) {
      CastContext castContext = Shadow.newInstanceOf(CastContext.class);
      ShadowCastContext shadow = Shadow.extract(castContext);
      shadow.context = context.getApplicationContext();
      shadow.sessionManager = Shadow.newInstanceOf(SessionManager.class);
      sharedInstance = castContext;
    }
    return sharedInstance;
  }

  @Implementation
  protected static Task<CastContext> getSharedInstance(Context context, Executor executor) {
    return Tasks.forResult(getSharedInstance(context));
  }

  @Implementation
  protected int getCastState() {
    return CastState.NO_DEVICES_AVAILABLE;
  }

  @Implementation
  protected SessionManager getSessionManager() {
    return sessionManager;
  }

  @Implementation
  protected void addCastStateListener(CastStateListener listener) {
    castStateListeners.add(listener);
  }

  @Implementation
  protected void removeCastStateListener(CastStateListener listener) {
    castStateListeners.remove(listener);
  }

  /** The options of the provider the manifest names, as the Cast framework reads them. */
  @Implementation
  protected CastOptions getCastOptions() {
    if (castOptions == null) {
      try {
        ApplicationInfo info = context.getPackageManager()
            .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        String provider = info.metaData.getString(CastContext.OPTIONS_PROVIDER_CLASS_NAME_KEY);
        castOptions = ((OptionsProvider) Class.forName(provider).getDeclaredConstructor().newInstance())
            .getCastOptions(context);
      } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
        throw new IllegalStateException("no Cast options provider in the manifest", e);
      }
    }
    return castOptions;
  }

  /** The routes of the receiver application the options name (the media route button asks for them). */
  @Implementation
  protected MediaRouteSelector getMergedSelector() {
    String receiver = getCastOptions().getReceiverApplicationId();
    return new MediaRouteSelector.Builder().addControlCategory(CastMediaControlIntent.categoryForCast(receiver)).build();
  }

  @Resetter
  public static void reset() {
    sharedInstance = null;
  }
}
