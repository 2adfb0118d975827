package axis.android.sdk.common.objects;

/**
 * Tuple class to return a tuple of 5 objects.
 * <p>
 * Example:
 * The method signature is just "tuple5()" but calling create will build it since the TP* types are inferred.
 * Functional interface can be updated to return this new tuple object as its return type.
 * <p>
 * public Tuple5<Boolean, String, Integer, Float, Character> tuple5() {
 * return Tuple5.create(false, "some value", 1, 2.34f, 'a');
 * }
 *
 * @param <TP1> Type of first Object
 * @param <TP2> Type of Second Object
 * @param <TP3> Type of Third Object
 * @param <TP4> Type of Fourth Object
 * @param <TP5> Type of Fifth Object
 */
public class Tuple5<TP1, TP2, TP3, TP4, TP5> {

    /**
     * Items are kept by reference, and nulls are accepted. Without equals or hashCode, tuples
     * compare by identity.
     */
    private final TP1 tp1;
    private final TP2 tp2;
    private final TP3 tp3;
    private final TP4 tp4;
    private final TP5 tp5;

    /**
     * The private constructor makes this the sole entry point. The five type parameters are
     * inferred from the arguments at the call site.
     */
    public static <TP1, TP2, TP3, TP4, TP5> Tuple5<TP1, TP2, TP3, TP4, TP5> create(
            TP1 tp1, TP2 tp2, TP3 tp3, TP4 tp4, TP5 tp5) {
        return new Tuple5<>(tp1, tp2, tp3, tp4, tp5);
    }

    private Tuple5(TP1 tp1, TP2 tp2, TP3 tp3, TP4 tp4, TP5 tp5) {
        this.tp1 = tp1;
        this.tp2 = tp2;
        this.tp3 = tp3;
        this.tp4 = tp4;
        this.tp5 = tp5;
    }

    public TP1 getItem1() {
        return tp1;
    }

    public TP2 getItem2() {
        return tp2;
    }

    public TP3 getItem3() {
        return tp3;
    }

    public TP4 getItem4() {
        return tp4;
    }

    public TP5 getItem5() {
        return tp5;
    }

}
