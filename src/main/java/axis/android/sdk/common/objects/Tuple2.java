package axis.android.sdk.common.objects;

/**
 * Tuple class to return a tuple of 2 objects.
 * <p>
 * Example:
 * The method signature is just "tuple2()" but calling create will build it since the TP* types are inferred to be Boolean and String.
 * Functional interface can be updated to return this new tuple object as its return type.
 * <p>
 * public Tuple2<Boolean, String> tuple2() {
 * return Tuple2.create(false, "some value");
 * }
 *
 * @param <TP1> Type of first Object
 * @param <TP2> Type of Second Object
 */
public class Tuple2<TP1, TP2> {
    /**
     * References are stored as given, without copying, and null items are allowed.
     */
    private final TP1 tp1;
    private final TP2 tp2;

    /**
     * The constructor is private, so this is the only way to build one, and both type parameters
     * are inferred from the arguments.
     */
    public static <TP1, TP2> Tuple2<TP1, TP2> create(TP1 tp1, TP2 tp2) {
        return new Tuple2<>(tp1, tp2);
    }

    private Tuple2(TP1 tp1, TP2 tp2) {
        this.tp1 = tp1;
        this.tp2 = tp2;
    }

    public TP1 getItem1() {
        return tp1;
    }

    public TP2 getItem2() {
        return tp2;
    }
}
