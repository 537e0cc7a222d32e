/*
 * A single-method callback that takes one object of any type and returns nothing.
 */
package unnamed;

public interface Accepter {
    void accept3(Object obj);
}
