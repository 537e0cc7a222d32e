/*
 * Interface declaring acquire, which returns an Object, and reset, which returns nothing.
 */
package unnamed;

public interface Recyclable {
    Object acquire();

    void reset();
}
