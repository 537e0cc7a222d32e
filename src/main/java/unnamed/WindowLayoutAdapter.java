/*
 * Subclass of the androidx window extension backend that adds no behaviour; it only passes the
 * layout component and the consumer adapter to its superclass.
 */
package unnamed;

import androidx.window.core.ConsumerAdapter;
import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.layout.adapter.extensions.ExtensionWindowBackendApi2;

public class WindowLayoutAdapter extends ExtensionWindowBackendApi2 {
    public WindowLayoutAdapter(WindowLayoutComponent windowLayoutComponent, ConsumerAdapter consumerAdapter) {
        super(windowLayoutComponent, consumerAdapter);
    }
}
