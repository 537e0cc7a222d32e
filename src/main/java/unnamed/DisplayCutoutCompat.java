/*
 * Wraps a platform DisplayCutout and reads its four safe insets through DisplayCutoutApi28, but
 * only on API 28 or later; older releases get 0. wrap turns a null cutout into a null wrapper
 * instead of a wrapper around null. Equality, hashing and the text form all follow the wrapped
 * cutout.
 */
package unnamed;

import android.os.Build;
import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {
    public final DisplayCutout cutout;

    public DisplayCutoutCompat(DisplayCutout cutout) {
        this.cutout = cutout;
    }

    public int getSafeInsetLeft() {
        // DisplayCutout exists only from API 28, so older devices skip the call and report no
        // inset; the other three getters follow the same rule.
        if (Build.VERSION.SDK_INT >= 28) {
            return DisplayCutoutApi28.getSafeInsetLeft(this.cutout);
        }
        return 0;
    }

    public int getSafeInsetTop() {
        if (Build.VERSION.SDK_INT >= 28) {
            return DisplayCutoutApi28.getSafeInsetTop(this.cutout);
        }
        return 0;
    }

    public int getSafeInsetRight() {
        if (Build.VERSION.SDK_INT >= 28) {
            return DisplayCutoutApi28.getSafeInsetRight(this.cutout);
        }
        return 0;
    }

    public int getSafeInsetBottom() {
        if (Build.VERSION.SDK_INT >= 28) {
            return DisplayCutoutApi28.getSafeInsetBottom(this.cutout);
        }
        return 0;
    }

    public static DisplayCutoutCompat wrap(DisplayCutout displayCutout) {
        if (displayCutout == null) {
            return null;
        }
        return new DisplayCutoutCompat(displayCutout);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || DisplayCutoutCompat.class != obj.getClass()) {
            return false;
        }
        return Objects.equals(this.cutout, ((DisplayCutoutCompat) obj).cutout);
    }

    public int hashCode() {
        DisplayCutout displayCutout = this.cutout;
        // A wrapper built directly with a null cutout hashes to 0, which agrees with equals, since
        // Objects.equals treats two null cutouts as equal.
        if (displayCutout == null) {
            return 0;
        }
        return displayCutout.hashCode();
    }

    public String toString() {
        return "DisplayCutoutCompat{" + this.cutout + '}';
    }
}
