package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/**
 * Passes window insets applied to a view on to a {@link WindowInsetsListener}. Below API 30 it
 * remembers the last insets received and requests a new pass when they change.
 */
public final class ViewInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final OnApplyWindowInsetsListener insetsListener;

    public WindowInsetsCompat lastInsets;

    public ViewInsetsDispatcher(View view, OnApplyWindowInsetsListener insetsListener) {
        this.view = view;
        this.insetsListener = insetsListener;
        lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsCompat applyingInsets = WindowInsetsCompat.toWindowInsetsCompat(insets, v);
        // Below API 30, insets go to the compat helper first. Insets equal to the last ones return
        // early without updating lastInsets or requesting another pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            InsetsCompatHelper.dispatchApplyWindowInsets(insets, view);
            if (applyingInsets.equals(lastInsets)) {
                // Same insets as last time: hand them to the listener without a new request.
                return insetsListener.onApplyWindowInsets(v, applyingInsets).toWindowInsets();
            }
        }
        // Stored before the request below. The pass that the request triggers then sees equal
        // insets and takes the early return, so requests do not repeat without end.
        lastInsets = applyingInsets;
        WindowInsetsCompat lastInsetsReturned =
                insetsListener.onApplyWindowInsets(v, applyingInsets);
        // From API 30 on, there is no comparison and no extra request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return lastInsetsReturned.toWindowInsets();
        }
        // WeakHashMap viewMap = ViewSupport.viewMap; (ViewCompat's private view map, which the copy read: not public)
        v.requestApplyInsets();
        return lastInsetsReturned.toWindowInsets();
    }
}
