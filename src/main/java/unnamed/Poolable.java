/*
 * Pooled value exposing its size, its element class, the held object and a recycle step.
 */
package unnamed;

public interface Poolable {
    int getSize();

    Class getElementClass();

    Object get();

    void recycle();
}
