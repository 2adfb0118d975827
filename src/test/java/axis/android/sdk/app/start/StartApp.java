package axis.android.sdk.app.start;

import android.app.Activity;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app (README, "Start the app"): {@code mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * Robolectric creates the manifest's application and the host launches the launcher activity against the stand-in
 * API server; once the app rests on a screen past the launcher, its visible texts are printed top to bottom, and a
 * second start under Robolectric's native graphics saves that screen as target/start/main-activity.png.
 */
@RunWith(AppHostRunner.class)
@Config(application = axis.android.sdk.app.MainApplication.class, qualifiers = "w360dp-h740dp", shadows = {ShadowGoogleApiAvailability.class, ShadowCastContext.class, ShadowSessionManager.class})
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartApp {
  private static final Duration TIMEOUT = Duration.ofSeconds(90);

  @Test
  public void a_printTheScreen() {
    Activity front = AppHost.start(settled(), TIMEOUT);
    System.out.println("\nThe app, started against " + AppHost.baseUrl() + ": " + front.getClass().getName());
    for (String text : AppHost.visibleTexts(front)) System.out.println("  " + text.replace('\n', ' '));
    if (front.findViewById(axis.android.sdk.app.R.id.material_drawer_slider_layout) == null) return;
    org.robolectric.Shadows.shadowOf(front).clickMenuItem(axis.android.sdk.app.R.id.hamburger);
    AppHost.frames(front, Duration.ofSeconds(2));
    System.out.println("\nIts drawer (toolbar menu, Menu):");
    for (String text : AppHost.visibleTexts(front.findViewById(axis.android.sdk.app.R.id.material_drawer_slider_layout))) {
      System.out.println("  " + text.replace('\n', ' '));
    }
  }

  @Test
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public void b_screenshot() {
    Activity front = AppHost.start(settled(), TIMEOUT);
    File png = new File("target/start/main-activity.png");
    try {
      AppHost.frames(front, Duration.ofSeconds(1));
      AppHost.screenshot(front, png);
      System.out.println("Screenshot of " + front.getClass().getSimpleName() + ": " + png.getAbsolutePath());
    } catch (Exception | LinkageError e) {
      System.out.println("No screenshot: Robolectric's native graphics don't run here (" + e + ")");
    }
  }

  /** Past the launcher activity, with the same texts on screen for two seconds. */
  private static Predicate<Activity> settled() {
    long[] since = {0};
    Object[] last = {null};
    return activity -> {
      List<String> texts = AppHost.visibleTexts(activity);
      if (!texts.equals(last[0]) || activity.isFinishing()) {
        last[0] = texts;
        since[0] = System.nanoTime();
        return false;
      }
      return !activity.getClass().getName().equals(launcherClass()) && System.nanoTime() - since[0] > 2_000_000_000L;
    };
  }

  private static String launcherClass() {
    android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
    return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName();
  }
}
