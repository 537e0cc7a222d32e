package unnamed;

/** String joins that the compiler outlined from the code here. */
public final class Outlines {
    private Outlines() {
    }

    public static String joinParts(String first, String second, String third) {
        return first + second + third;
    }
}
