package axis.android.sdk.common.objects.functional;

/**
 * A callback that takes no argument and returns nothing.
 */
@FunctionalInterface
public interface Action {
    void call();
}
