package unnamed;

import android.view.View;

/**
 * Applies insets to the view and returns the insets to pass on.
 */
public interface WindowInsetsApplier {
    WindowInsetsWrapper onApplyWindowInsets(View view, WindowInsetsWrapper insetsCompat);
}
