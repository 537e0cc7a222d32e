/*
 * Holds two strings in final fields, returned unchanged by getFirst and getSecond; nothing rejects
 * null.
 */
package unnamed;

public final class Pair2 {

    public final String first;

    public final String second;

    public Pair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
