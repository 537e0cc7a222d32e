/*
 * Wraps WindowInsets in an InsetsImpl chosen once by SDK level at construction, and reads system
 * window insets back through it. createForView adds root-view details for an attached view. equals
 * and hashCode both delegate to impl, so two wrappers compare by their implementations. The
 * no-argument constructor builds a base InsetsImpl from the wrapper alone.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Wraps platform WindowInsets behind an implementation chosen for the running API level.
 */
public final class WindowInsetsWrapper {

    /**
     * Chosen once during class loading from three tiers: SDK 34 and up, SDK 30 and up, and older.
     */
    public static WindowInsetsWrapper DEFAULT_INSETS;

    public final InsetsImpl impl;

    static {
        if (Build.VERSION.SDK_INT >= 34) {
            DEFAULT_INSETS = InsetsImpl34.CONSUMED;
        } else if (Build.VERSION.SDK_INT >= 30) {
            DEFAULT_INSETS = InsetsImpl30.CONSUMED;
        } else {
            DEFAULT_INSETS = InsetsImpl.CONSUMED;
        }
    }

    public WindowInsetsWrapper(WindowInsets insets) {
        // Tiers are checked from newest down, so each device gets the highest tier it matches;
        // anything below 28 uses the legacy form.
        if (Build.VERSION.SDK_INT >= 35) {
            impl = new InsetsImpl35(this, insets);
        } else if (Build.VERSION.SDK_INT >= 34) {
            impl = new InsetsImpl34(this, insets);
        } else if (Build.VERSION.SDK_INT >= 31) {
            impl = new InsetsImpl31(this, insets);
        } else if (Build.VERSION.SDK_INT >= 30) {
            impl = new InsetsImpl30(this, insets);
        } else if (Build.VERSION.SDK_INT >= 29) {
            impl = new InsetsImpl29(this, insets);
        } else if (Build.VERSION.SDK_INT >= 28) {
            impl = new InsetsImpl28(this, insets);
        } else {
            impl = new InsetsImplLegacy(this, insets);
        }
    }

    public WindowInsetsWrapper() {
        impl = new InsetsImpl(this);
    }

    /**
     * Shrinks the given insets by the given amounts, never below zero.
     */
    public static InsetValues subtractInsets(InsetValues insets, int left, int top, int right, int bottom) {
        int newLeft = Math.max(0, insets.left - left);
        int newTop = Math.max(0, insets.top - top);
        int newRight = Math.max(0, insets.right - right);
        int newBottom = Math.max(0, insets.bottom - bottom);
        // Returns the same object when nothing changes. Example: (10, 20, 0, 5) minus (4, 30, 2,
        // 5) gives a new value (6, 0, 0, 0); subtracting all zeros returns insets itself.
        if (newLeft == insets.left && newTop == insets.top && newRight == insets.right && newBottom == insets.bottom) {
            return insets;
        }
        return InsetValues.of(newLeft, newTop, newRight, newBottom);
    }

    /**
     * Wraps the insets and, for an attached view, fills in the root view details.
     */
    public static WindowInsetsWrapper createForView(WindowInsets insets, View view) {
        // Null insets throw NullPointerException here; a null or detached view gets a wrapper
        // without root details.
        WindowInsetsWrapper compat = new WindowInsetsWrapper(Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow()) {
            WeakHashMap views = ViewRegistry.views;
            WindowInsetsWrapper rootInsets = RootInsetsApi.rootInsetsOf(view);
            InsetsImpl impl = compat.impl;
            // Root insets, the root view and its bounds are all supplied before refreshInsets
            // runs; the view's system UI visibility is applied last.
            impl.setRootInsets(rootInsets);
            View rootView = view.getRootView();
            impl.attachRootView(rootView);
            impl.readRootViewBounds(rootView);
            impl.refreshInsets();
            impl.setSystemUiVisibility(view.getWindowSystemUiVisibility());
        }
        return compat;
    }

    public final int getSystemWindowInsetBottom() {
        // Each getter reads the impl's system window insets again and returns one side.
        return impl.getSystemWindowInsets().bottom;
    }

    public final int getSystemWindowInsetLeft() {
        return impl.getSystemWindowInsets().left;
    }

    public final int getSystemWindowInsetRight() {
        return impl.getSystemWindowInsets().right;
    }

    public final int getSystemWindowInsetTop() {
        return impl.getSystemWindowInsets().top;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WindowInsetsWrapper)) return false;
        WindowInsetsWrapper that = (WindowInsetsWrapper) o;
        return Objects.equals(impl, that.impl);
    }

    /**
     * Gets underlying WindowInsets if this is a wrapper around WindowInsets.
     */
    public final WindowInsets toWindowInsets() {
        // Returns null whenever impl is not an InsetsImplPlatform.
        return impl instanceof InsetsImplPlatform ? ((InsetsImplPlatform) impl).insets : null;
    }

    @Override
    public final int hashCode() {
        // Delegates to impl just as equals does, so equal wrappers get equal hashes.
        return impl == null ? 0 : impl.hashCode();
    }
}
