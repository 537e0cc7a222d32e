/*
 * Pairs a factory for a new object with a predicate that tests objects.
 */
package unnamed;

public interface Matcher2 {
    Object create();

    boolean matches(Object obj);
}
