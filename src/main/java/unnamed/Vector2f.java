/*
 * Mutable pair of float components that starts at zero when no values are given.
 */
package unnamed;

public final class Vector2f {
    public float horizontal;
    public float vertical;

    public Vector2f(float horizontal, float vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public Vector2f() {
        this(0.0f, 0.0f);
    }

    /**
     * The int argument is ignored.
     */
    public Vector2f(int unused) {
        this();
    }
}
