package unnamed;

import android.view.View;

/**
 * Receives insets for v and returns the insets to use onward.
 */
public interface WindowInsetsListener {
    yn8 onApplyWindowInsets(View v, yn8 insets);
}
