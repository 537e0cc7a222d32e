package unnamed;

/** The reflection factory that renders lambdas without their package (Kotlin's, reached by LambdaRenderer). */
public final class UnqualifiedClassReference {
    public static final UnqualifiedClassReference INSTANCE = new UnqualifiedClassReference();

    private UnqualifiedClassReference() {
    }
}
