package axis.android.sdk.common.objects;

/**
 * Tuple class to return a tuple of 4 objects.
 * <p>
 * Example:
 * The method signature is just "tuple4()" but calling create will build it since the TP* types are inferred to be Boolean and String.
 * Functional interface can be updated to return this new tuple object as its return type.
 * <p>
 * public Tuple4<Boolean, String, Integer, Float> tuple4() {
 * return Tuple4.create(false, "some value", 1, 2.34f);
 * }
 *
 * @param <TP1> Type of first Object
 * @param <TP2> Type of Second Object
 * @param <TP3> Type of Third Object
 * @param <TP4> Type of Fourth Object
 */
public class Tuple4<TP1, TP2, TP3, TP4> {
    /**
     * There is no equals or hashCode override, so two tuples with equal items still compare by
     * identity.
     */
    private final TP1 tp1;
    private final TP2 tp2;
    private final TP3 tp3;
    private final TP4 tp4;

    /**
     * This is the only way to create one, since the constructor is private. All four type
     * parameters are inferred from the arguments, and the items are stored by reference.
     */
    public static <TP1, TP2, TP3, TP4> Tuple4<TP1, TP2, TP3, TP4> create(TP1 tp1,
                                                                         TP2 tp2,
                                                                         TP3 tp3,
                                                                         TP4 tp4) {
        return new Tuple4<>(tp1, tp2, tp3, tp4);
    }

    private Tuple4(TP1 tp1, TP2 tp2, TP3 tp3, TP4 tp4) {
        this.tp1 = tp1;
        this.tp2 = tp2;
        this.tp3 = tp3;
        this.tp4 = tp4;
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
}
