package axis.android.sdk.common.objects.functional;

/**
 * A function that takes no argument and returns a value.
 *
 * @param <R> type of the result
 */
@FunctionalInterface
public interface Func<R> {
    R call();
}
