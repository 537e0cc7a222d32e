/*
 * A CharMatcherBase type that carries only a description string, which toString returns. NONE uses
 * "CharMatcher.none()".
 */
package unnamed;

public final class NoneMatcher extends CharMatcherBase {
    public static final NoneMatcher NONE = new NoneMatcher("CharMatcher.none()");

    public final String description;

    public NoneMatcher(String str) {
        this.description = str;
    }

    @Override
    public final String toString() {
        return this.description;
    }
}
