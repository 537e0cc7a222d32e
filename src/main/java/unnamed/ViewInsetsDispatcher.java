package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

/**
 * Passes window insets applied to a view on to a {@link WindowInsetsListener}. Below API 30 it
 * remembers the last insets received and requests a new pass when they change.
 */
public final class ViewInsetsDispatcher implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final WindowInsetsListener insetsListener;

    public WindowInsetsState lastInsets;

    public ViewInsetsDispatcher(View view, WindowInsetsListener insetsListener) {
        this.view = view;
        this.insetsListener = insetsListener;
        lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        WindowInsetsState applyingInsets = WindowInsetsState.createForView(insets, v);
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
        WindowInsetsState lastInsetsReturned =
                insetsListener.onApplyWindowInsets(v, applyingInsets);
        // From API 30 on, there is no comparison and no extra request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return lastInsetsReturned.toWindowInsets();
        }
        WeakHashMap viewMap = ViewSupport.viewMap;
        v.requestApplyInsets();
        return lastInsetsReturned.toWindowInsets();
    }
}
