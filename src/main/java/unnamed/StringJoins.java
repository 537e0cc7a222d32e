/*
 * One static join of three strings, where a null part reads "null".
 */
package unnamed;

public final class StringJoins {

    public static String join(String first, String second, String third) {
        return first + second + third;
    }
}
