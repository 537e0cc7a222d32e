package unnamed;

import android.view.View;

public interface InsetsListener2 {
    /**
     * Receives the view and its current insets, and returns the insets to use.
     */
    yn8 onApplyInsets(View view, yn8 windowInsetsCompat, Insets2 insets2);
}
