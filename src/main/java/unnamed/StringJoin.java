package unnamed;

public final class StringJoin {
    private StringJoin() {
    }

    /** The four parts one after another; a null part reads "null". */
    public static String join(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** The five parts one after another; a null part reads "null". */
    public static String concat5(String first, String second, String third, String fourth, String fifth) {
        return first + second + third + fourth + fifth;
    }
}
