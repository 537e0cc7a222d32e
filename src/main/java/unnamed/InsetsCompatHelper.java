/*
 * Routes window insets through tags stored on a View. dispatchApplyWindowInsets calls the listener
 * kept under tag_window_insets_animation_callback, if there is one. computeSystemInsets uses
 * View.computeSystemWindowInsets when platform insets exist; otherwise it empties outLocalInsets
 * and returns the input unchanged. setupCompatInsetsListener wraps a compat listener in a
 * ViewInsetsDispatcher and installs it on the view.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import social.ree.chudsky.R;

abstract public class InsetsCompatHelper {
    public static void dispatchApplyWindowInsets(WindowInsets insets, final View host) {
        View.OnApplyWindowInsetsListener listener = (View.OnApplyWindowInsetsListener) host.getTag(R.id.tag_window_insets_animation_callback);
        if (listener != null) {
            listener.onApplyWindowInsets(host, insets);
        }

    }

    public static WindowInsetsCompat computeSystemInsets(final View view, WindowInsetsCompat insets, Rect outLocalInsets) {
        WindowInsets windowInsets = insets.toWindowInsets();
        WindowInsetsCompat result;
        if (windowInsets != null) {
            result = WindowInsetsCompat.toWindowInsetsCompat(view.computeSystemWindowInsets(windowInsets, outLocalInsets), view);
        } else {
            outLocalInsets.setEmpty();
            result = insets;
        }

        return result;
    }

    public static void setupCompatInsetsListener(View view, OnApplyWindowInsetsListener inListener) {
        ViewInsetsDispatcher listener;
        if (inListener != null) {
            listener = new ViewInsetsDispatcher(view, inListener);
        } else {
            listener = null;
        }

        // Below API 30 the wrapper, or null to clear an old one, is also kept under a tag.
        if (Build.VERSION.SDK_INT < 30) {
            view.setTag(R.id.tag_on_apply_window_listener, listener);
        }

        // When tag_compat_insets_dispatch is present, the view's own listener is left as it is.
        if (view.getTag(R.id.tag_compat_insets_dispatch) != null) {
            return;
        }

        if (listener != null) {
            view.setOnApplyWindowInsetsListener(listener);
        } else {
            // With no compat listener, the view falls back to the listener stored in the
            // animation-callback tag; if that tag is empty, the view's listener is cleared.
            view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) view.getTag(R.id.tag_window_insets_animation_callback));
        }
    }
}
