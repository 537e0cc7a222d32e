/*
 * Single-method callback that takes a view, its window insets and an Insets2 value, and returns
 * the resulting insets.
 */
package unnamed;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public interface InsetsListener2 {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat, Insets2 insets2);
}
