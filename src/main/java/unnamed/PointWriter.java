/*
 * Receives an array of float values together with a scale factor.
 */
package unnamed;

public interface PointWriter {
    void write(float[] values, float scale);
}
