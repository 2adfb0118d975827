package axis.android.sdk.common.objects.functional;

/**
 * A callback that takes two arguments and returns nothing.
 *
 * @param <T1> type of the first argument
 * @param <T2> type of the second argument
 */
@FunctionalInterface
public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
