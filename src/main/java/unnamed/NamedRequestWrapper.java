package unnamed;

import androidx.fragment.app.strictmode.Violation;

/**
 * Adds no state. The fragment and text go to Violation unchanged.
 */
public final class NamedRequestWrapper extends Violation {
    public NamedRequestWrapper(BaseFragment baseFragment, String str) {
        super(baseFragment, str);
    }
}
