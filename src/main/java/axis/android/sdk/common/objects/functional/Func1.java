package axis.android.sdk.common.objects.functional;

/**
 * A function that takes one argument and returns a value.
 *
 * @param <T> type of the argument
 * @param <R> type of the result
 */
@FunctionalInterface
public interface Func1<T, R> {
    R call(T t);
}
