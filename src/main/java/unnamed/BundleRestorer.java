/*
 * Base type for objects that reload their state from a Bundle.
 */
package unnamed;

import android.os.Bundle;

public abstract class BundleRestorer {
    public abstract void restoreState(Bundle bundle);
}
