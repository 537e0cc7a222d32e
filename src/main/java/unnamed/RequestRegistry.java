package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The requests still open (active), under their GroupOwner's lock. A released request leaves the set,
 * marked cancelled when it was cancelled; its owner's listener hears of each change.
 */
public final class RequestRegistry {
    public final Set<CancellableRequest> active = new LinkedHashSet<>();
    private final Runnable onChanged;

    public RequestRegistry(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public final void release(CancellableRequest request, boolean cancelled) {
        if (active.remove(request)) {
            if (cancelled) {
                request.markCancelled();
            }
            notifyChanged();
        }
    }

    public final void notifyChanged() {
        onChanged.run();
    }
}
