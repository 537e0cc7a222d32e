/*
 * A single-method callback that receives an int and an object.
 */
package unnamed;

public interface IndexedListener {
    void notify(int i, Object obj);
}
