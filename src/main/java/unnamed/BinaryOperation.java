package unnamed;

public interface BinaryOperation extends FunctionBase2 {
    /**
     * Takes two values and returns a single result.
     */
    Object combine(Object obj, Object obj2);
}
