package axis.android.sdk.common.objects.functional;

/**
 * A callback that takes three arguments and returns nothing.
 *
 * @param <T1> type of the first argument
 * @param <T2> type of the second argument
 * @param <T3> type of the third argument
 */
@FunctionalInterface
public interface Action3<T1, T2, T3> {
    void call(T1 t1, T2 t2, T3 t3);
}
