package axis.android.sdk.app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.platform.app.InstrumentationRegistry;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import standin.apiserver.ApiServer;
import standin.keystore.AndroidKeyStoreStandIn;

/**
 * The host's part of a start, run in the test's Robolectric sandbox: the device's key store, the stand-in API server
 * and the setting that points the app at it (before the app is created), launching the manifest's launcher activity,
 * running the main looper while the app works, following the activities it starts, and reading the screen.
 */
public final class AppHost {
  /** The setting that points the app's base URLs at a server (read by BuildConfig). */
  public static final String BASE_URL_SETTING = "axis.api.base";

  /** A test that starts the app with no server: the setting points at a local port where nothing listens. */
  @Retention(RetentionPolicy.RUNTIME)
  @Target(ElementType.METHOD)
  public @interface NoServer {}

  private static ApiServer server;
  private static String baseUrl;
  private static ActivityController<? extends Activity> front;
  private static Alive alive;

  private AppHost() {}

  /** Called by {@link AppHostRunner} before Robolectric creates the application. */
  public static void beforeApp(boolean withServer) throws IOException {
    AndroidKeyStoreStandIn.install();
    // the device's id, which a device has and Robolectric leaves unset
    android.provider.Settings.Secure.putString(null, android.provider.Settings.Secure.ANDROID_ID, "robolectric-device");
    if (withServer) {
      server = new ApiServer();
      baseUrl = server.start();
    } else {
      try (ServerSocket closed = new ServerSocket(0)) {
        baseUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
      }
    }
    System.setProperty(BASE_URL_SETTING, baseUrl);
  }

  public static void afterApp() {
    if (server != null) server.stop();
    server = null;
    front = null;
    alive = null;
    System.clearProperty(BASE_URL_SETTING);
  }

  public static String baseUrl() {
    return baseUrl;
  }

  /** The stand-in API server of this test (none for a {@link NoServer} test). */
  public static ApiServer server() {
    return server;
  }

  /**
   * Launches the launcher activity the manifest names and follows each activity the app starts, running the main
   * looper in small steps, until {@code ready} holds for the front activity or {@code timeout} passes; returns the
   * front activity.
   */
  public static Activity start(Predicate<Activity> ready, Duration timeout) {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    if (launch == null) throw new IllegalStateException("the manifest names no launcher activity");
    if (alive == null) RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(alive = new Alive());
    front = open(launch);
    return follow(ready, timeout);
  }

  /**
   * Follows each activity the app starts from where it is now (after a start), as {@link #start} does, until
   * {@code ready} holds for a front activity that is not finishing or {@code timeout} passes; returns the front activity.
   * A task-clearing start closes every activity alive, as a device does.
   */
  public static Activity follow(Predicate<Activity> ready, Duration timeout) {
    long end = System.nanoTime() + timeout.toNanos();
    while (System.nanoTime() < end) {
      Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
      if (next != null && next.getComponent() == null) {
        System.out.println("AppHost: not an activity of the app, left alone: " + next);
      } else if (next != null && (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
        List<Activity> task = alive.pause();
        front = open(next);
        alive.end(task);
      } else if (next != null) {
        if (front.get().isFinishing()) front.pause().stop().destroy();
        front = open(next);
      } else if (!front.get().isFinishing() && ready.test(front.get())) {
        break;
      }
      step();
    }
    if (System.getenv("APPHOST_DUMP") != null) dump(front.get().getWindow().getDecorView(), "");
    return front.get();
  }

  /**
   * The activities created and not yet destroyed, with their state; a device's task-clearing start finishes them all:
   * the resumed one is paused before the new one opens, then each is stopped and destroyed.
   */
  private static final class Alive implements Application.ActivityLifecycleCallbacks {
    private final Map<Activity, String> states = new LinkedHashMap<>();

    /** Finishes every activity alive and pauses the resumed ones; returns them. */
    List<Activity> pause() {
      List<Activity> task = new ArrayList<>(states.keySet());
      Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
      for (Activity activity : task) {
        activity.finish();
        if ("resumed".equals(states.get(activity))) instrumentation.callActivityOnPause(activity);
      }
      return task;
    }

    /** Stops and destroys the activities (paused by {@link #pause}). */
    void end(List<Activity> task) {
      Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
      for (Activity activity : task) {
        if ("started".equals(states.get(activity)) || "paused".equals(states.get(activity))) instrumentation.callActivityOnStop(activity);
        if (states.containsKey(activity)) instrumentation.callActivityOnDestroy(activity);
      }
    }

    @Override public void onActivityCreated(Activity activity, Bundle saved) { states.put(activity, "created"); }
    @Override public void onActivityStarted(Activity activity) { states.put(activity, "started"); }
    @Override public void onActivityResumed(Activity activity) { states.put(activity, "resumed"); }
    @Override public void onActivityPaused(Activity activity) { states.put(activity, "paused"); }
    @Override public void onActivityStopped(Activity activity) { states.put(activity, "stopped"); }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle out) { }
    @Override public void onActivityDestroyed(Activity activity) { states.remove(activity); }
  }

  private static void dump(View v, String indent) {
    Rect r = new Rect();
    boolean vis = v.getGlobalVisibleRect(r);
    System.out.println("DUMP " + indent + v.getClass().getSimpleName() + " id=" + (v.getId() > 0x7f000000 ? v.getResources().getResourceEntryName(v.getId()) : "-") + " shown=" + v.isShown() + " vis=" + vis + " " + v.getWidth() + "x" + v.getHeight() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
    if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
  }

  @SuppressWarnings("unchecked")
  private static ActivityController<? extends Activity> open(Intent intent) {
    try {
      Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
      System.out.println("AppHost: opens " + type.getName());
      return Robolectric.buildActivity(type, intent).setup();
    } catch (ClassNotFoundException e) {
      throw new IllegalStateException("no activity class for " + intent, e);
    }
  }

  /** Lets the app's threads (network, Rx) work a little, then runs what is due on the main looper. */
  private static void step() {
    try {
      Thread.sleep(50);
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
  }

  /**
   * Runs the app for {@code duration} as a screen would: the main looper in small steps, each followed by a frame drawn
   * from the window (scrolls and drawer slides move on as frames are drawn).
   */
  public static void frames(Activity activity, Duration duration) {
    View root = activity.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
    for (long end = System.nanoTime() + duration.toNanos(); System.nanoTime() < end; ) {
      step();
      root.draw(canvas);
    }
  }

  /** The texts the view tree shows, top to bottom (then left to right). */
  public static List<String> visibleTexts(Activity activity) {
    return visibleTexts(activity.getWindow().getDecorView());
  }

  /** The texts that {@code root} and the views in it show on screen, top to bottom (then left to right). */
  public static List<String> visibleTexts(View root) {
    List<TextView> views = new ArrayList<>();
    collect(root, views);
    views.sort(Comparator.comparingInt((TextView v) -> onScreen(v)[1]).thenComparingInt(v -> onScreen(v)[0]));
    List<String> texts = new ArrayList<>();
    for (TextView v : views) texts.add(v.getText().toString().trim());
    return texts;
  }

  private static void collect(View view, List<TextView> into) {
    // shown in the view tree and not clipped off the screen by its parents
    if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
    if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) into.add((TextView) view);
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), into);
    }
  }

  private static int[] onScreen(View view) {
    int[] xy = new int[2];
    view.getLocationOnScreen(xy);
    return xy;
  }

  /** Draws the activity's window into a PNG (pixels only under Robolectric's native graphics). */
  public static void screenshot(Activity activity, File png) throws IOException {
    View root = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    png.getParentFile().mkdirs();
    try (OutputStream out = new FileOutputStream(png)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
  }
}
