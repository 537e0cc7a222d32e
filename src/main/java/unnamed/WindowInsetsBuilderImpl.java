/*
 * Builds a WindowInsetsCompat around a platform WindowInsets. One constructor starts from an
 * existing compat's platform insets, the other from an empty instance created by reflection.
 * setSystemWindowInsets rewrites the platform object right away, setStableInsets only stores its
 * value, and build runs applyChanges before wrapping platformInsets and passing the stored insets
 * to the result.
 */
package unnamed;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import android.graphics.Rect;
import android.view.WindowInsets;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class WindowInsetsBuilderImpl extends WindowInsetsBuilder {
    public static Field consumedInsetsField;
    /**
     * Set after the first lookup whether or not it succeeded, so a failed reflective lookup is not
     * retried and the cached value stays null.
     */
    public static boolean consumedFieldFetched;
    public static Constructor insetsConstructor;
    public static boolean constructorFetched;

    public Insets stableInsets;
    public WindowInsets platformInsets;

    public WindowInsetsBuilderImpl(WindowInsetsCompat window) {
        super(window);
        this.platformInsets = window.toWindowInsets();
    }

    public WindowInsetsBuilderImpl() {
        // platformInsets may end up null here when neither reflective route works;
        // setSystemWindowInsets then does nothing.
        platformInsets = createPlatformInsets();
    }

    // Copies WindowInsets.CONSUMED or builds insets from an empty Rect, both via reflection.
    private static WindowInsets createPlatformInsets() {
        if (!consumedFieldFetched) {
            try {
                consumedInsetsField = WindowInsets.class.getDeclaredField("CONSUMED");
            } catch (ReflectiveOperationException e) {
            }
            consumedFieldFetched = true;
        }
        Field field = consumedInsetsField;
        if (field != null) {
            try {
                // The static CONSUMED instance is copied with the WindowInsets copy constructor,
                // so the builder works on its own object.
                WindowInsets windowInsets = (WindowInsets) field.get(null);
                if (windowInsets != null) {
                    return new WindowInsets(windowInsets);
                }
            } catch (ReflectiveOperationException ignored) {
            }
        }
        if (!constructorFetched) {
            try {
                insetsConstructor = WindowInsets.class.getConstructor(new Class[] {Rect.class});
            } catch (ReflectiveOperationException e) {
            }
            constructorFetched = true;
        }
        Constructor constructor = insetsConstructor;
        if (constructor != null) {
            try {
                // Fallback route: a WindowInsets made from a new empty Rect; null is returned if
                // construction fails.
                return (WindowInsets) constructor.newInstance(new Rect());
            } catch (ReflectiveOperationException ignored) {
                return null;
            }
        }
        return null;
    }

    @Override
    public WindowInsetsCompat build() {
        applyChanges();
        WindowInsetsCompat windowInsetsCompat =
                WindowInsetsCompat.toWindowInsetsCompat(platformInsets, null);
        windowInsetsCompat.a.u(typeInsets);
        windowInsetsCompat.a.w(stableInsets);
        windowInsetsCompat.a.t(null);
        windowInsetsCompat.a.y(visibleInsets);
        windowInsetsCompat.a.z(tappableInsets);
        return windowInsetsCompat;
    }

    @Override
    public void setStableInsets(Insets insets) {
        this.stableInsets = insets;
    }

    @Override
    public void setSystemWindowInsets(Insets insets) {
        WindowInsets windowInsets = this.platformInsets;
        // replaceSystemWindowInsets returns a new WindowInsets, so the result must be stored back;
        // with no platform insets the call is skipped.
        if (windowInsets != null) {
            this.platformInsets =
                    windowInsets.replaceSystemWindowInsets(
                            insets.left, insets.top, insets.right, insets.bottom);
        }
    }
}
