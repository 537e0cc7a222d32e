/*
 * Lets implementers hand out a LifecycleOwner through getDelegate.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;

public interface DataSourceProvider {
    LifecycleOwner getDelegate();
}
