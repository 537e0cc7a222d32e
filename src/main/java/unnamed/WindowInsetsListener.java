/*
 * Forwards each window-insets dispatch to DrawerHost.applyWindowInsets together with the type
 * chosen at construction, then returns the incoming insets object as received.
 */
package unnamed;

import android.view.View;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsListener implements OnApplyWindowInsetsListener {
    public final DrawerHost host;
    public final int type;

    public WindowInsetsListener(DrawerHost host, int type) {
        this.host = host;
        this.type = type;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        DrawerHost.applyWindowInsets(this.host, this.type, view, insets);
        return insets;
    }
}
