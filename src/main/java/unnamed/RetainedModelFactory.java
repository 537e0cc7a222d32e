/*
 * A factory that ignores the requested class and returns a fresh RetainedModel built with true.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

public final class RetainedModelFactory implements ModelFactory {
    @Override
    public final ViewModel create(Class cls) {
        return new RetainedModel(true);
    }
}
