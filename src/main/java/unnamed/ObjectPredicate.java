/*
 * Declares apply, which takes any object and returns a boolean.
 */
package unnamed;

public interface ObjectPredicate {
    boolean apply(Object obj);
}
