package unnamed;

/** Appends of parts to a StringBuilder, shared by the toString methods. */
public final class BuilderUtils {
    private BuilderUtils() {
    }

    /** Appends the size. */
    public static void appendSize(StringBuilder builder, int size) {
        builder.append(size);
    }

    /** Appends the four parts in order. */
    public static void appendAll(StringBuilder builder, Object s, Object s2, Object s3, Object s4) {
        builder.append(s).append(s2).append(s3).append(s4);
    }
}
