package unnamed;

import androidx.window.extensions.layout.WindowLayoutComponent;

/**
 * Adds nothing; both arguments go straight to the base class.
 */
public class WindowLayoutAdapter extends WindowLayoutAdapterBase {
    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, ConsumerBridge consumerAdapter) {
        super(windowLayoutComponent, consumerAdapter);
    }
}
