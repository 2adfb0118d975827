package axis.android.sdk.common.objects.functional;

/**
 * A callback that takes one argument and returns nothing.
 *
 * @param <T> type of the argument
 */
@FunctionalInterface
public interface Action1<T> {
    void call(T t);
}
