package unnamed;

/** A toString helper of the entity classes. */
public final class BuilderHelpers {
    private BuilderHelpers() {
    }

    /** A builder holding prefix + value + middle + second. */
    public static StringBuilder startBuilder(long value, String prefix, String middle, String second) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(middle);
        builder.append(second);
        return builder;
    }
}
