/*
 * Immutable wrapper around a single int position.
 */
package unnamed;

public final class PositionHolder {
    public final int position;

    public PositionHolder(int position) {
        this.position = position;
    }
}
