package axis.android.sdk.common.util;

/**
 * This manager stores whether the user touch events should be disabled or not
 *
 */

public class ActivityTouchStateManager {

    /**
     * A process-wide flag shared by every activity. It defaults to false, so touch starts enabled.
     */
    private static volatile boolean disableTouch;

    private ActivityTouchStateManager() {
    }

    public static boolean isTouchEnabled() {
        return !disableTouch;
    }

    public static synchronized void enableTouch() {
        ActivityTouchStateManager.disableTouch = false;
    }

    public static synchronized void disableTouch() {
        ActivityTouchStateManager.disableTouch = true;
    }
}
