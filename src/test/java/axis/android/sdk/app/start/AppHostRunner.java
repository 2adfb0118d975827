package axis.android.sdk.app.start;

import java.lang.reflect.Method;
import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric as the app's host. Before Robolectric creates the manifest's application for a test, the device's
 * key store is put in place and the stand-in API server started (none for {@link AppHost.NoServer} tests), in the
 * test's sandbox (see {@link AppHost#beforeApp}). Play Services are answered by {@link ShadowGoogleApiAvailability} and
 * the Cast context (no Cast device) by {@link ShadowCastContext} and {@link ShadowSessionManager}, which each host test
 * names in its {@code @Config(shadows = ...)}.
 */
public class AppHostRunner extends RobolectricTestRunner {
  private Sandbox sandbox;

  public AppHostRunner(Class<?> testClass) throws InitializationError {
    super(testClass);
  }

  @Override
  protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
    this.sandbox = sandbox;
    boolean server = method.getAnnotation(AppHost.NoServer.class) == null;
    sandbox.bootstrappedClass(AppHost.class).getMethod("beforeApp", boolean.class).invoke(null, server);
    super.beforeTest(sandbox, method, bootstrappedMethod);
  }

  @Override
  protected void finallyAfterTest(FrameworkMethod method) {
    try {
      sandbox.bootstrappedClass(AppHost.class).getMethod("afterApp").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    } finally {
      super.finallyAfterTest(method);
    }
  }
}
