package unnamed;

/** Kotlin's Function2 (a suspend lambda's invoke(value, continuation) among them) under the name combine. */
public interface BinaryOperation extends FunctionBase2, kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    default Object invoke(Object obj, Object obj2) {
        return combine(obj, obj2);
    }

    /**
     * Takes two values and returns a single result.
     */
    Object combine(Object obj, Object obj2);
}
