/*
 * Pairs window Bounds with a display density as a value object. One constructor wraps a Rect in
 * new Bounds; the other stores the given Bounds as is. equals, hashCode and toString all use both
 * fields.
 */
package unnamed;

import androidx.window.core.Bounds;

import android.graphics.Rect;

public final class WindowMetrics {
    public final Bounds bounds;
    public final float density;

    public WindowMetrics(Rect rect, float density) {
        this.bounds = new Bounds(rect);
        this.density = density;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact WindowMetrics class, so null or any other type returns false before
        // the cast.
        if (!WindowMetrics.class.equals(obj != null ? obj.getClass() : null)) {
            return false;
        }
        obj.getClass();
        WindowMetrics windowMetrics = (WindowMetrics) obj;
        if (DrawerUtils.equalsNullSafe(this.bounds, windowMetrics.bounds)) {
            return this.density == windowMetrics.density;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example: a bounds hash of 10 and a density hash of h give 310 + h.
        return Float.hashCode(this.density) + (this.bounds.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "WindowMetrics(_bounds=" + this.bounds + ", density=" + this.density + ")";
    }

    public WindowMetrics(Bounds bounds, float density) {
        this.bounds = bounds;
        this.density = density;
    }
}
