/*
 * Passes a window layout component and a ConsumerAdapter straight to WindowLayoutAdapter, adding
 * no behaviour of its own.
 */
package unnamed;

import androidx.window.core.ConsumerAdapter;
import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutComponentAdapter extends WindowLayoutAdapter {
    public WindowLayoutComponentAdapter(WindowLayoutComponent layoutComponent, ConsumerAdapter predicateAdapter) {
        super(layoutComponent, predicateAdapter);
    }
}
