package axis.android.sdk.app.start;

import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Implementation;

/**
 * The session manager of the host's Cast context ({@link ShadowCastContext}): with no Cast device there is never a
 * session, so ending one does nothing; the listeners the app adds are kept until it removes them.
 */
@Implements(SessionManager.class)
public class ShadowSessionManager {
  private final List<SessionManagerListener<?>> listeners = new ArrayList<>();

  @Implementation
  protected CastSession getCurrentCastSession() {
    return null;
  }

  @Implementation
  protected <T extends Session> void addSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
    listeners.add(listener);
  }

  @Implementation
  protected <T extends Session> void removeSessionManagerListener(SessionManagerListener<T> listener, Class<T> type) {
    listeners.remove(listener);
  }

  @Implementation
  protected void endCurrentSession(boolean stopCasting) {
  }
}
