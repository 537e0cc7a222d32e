/*
 * Abstract callback whose subclasses receive a ViewModel through onViewModelReady.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public abstract class ViewModelCallback {
    public abstract void onViewModelReady(ViewModel cacheBase);
}
