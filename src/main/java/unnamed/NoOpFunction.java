package unnamed;

public final class NoOpFunction implements TriFunction {
    /**
     * Shared instance. apply ignores all three arguments and always returns null.
     */
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Object apply(Object in1, Object in2, Object in3) {
        return null;
    }
}
