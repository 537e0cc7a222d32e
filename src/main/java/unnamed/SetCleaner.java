/*
 * Runs a cleanup pass only when the callback reports the main thread, holding the request
 * manager's lock throughout. Each resource that is neither in use nor locked is cleared. It is
 * then recycled, or kept in the retained set when keepItems is true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public final class SetCleaner implements CleanupCallback {
    public final GlideRequestManager lock;
    public final FilterResult cleanupState;

    public SetCleaner(GlideRequestManager lock, FilterResult cleanupState) {
        this.lock = lock;
        this.cleanupState = cleanupState;
    }

    @Override
    public final void onCleanup(boolean mainThread) {
        if (mainThread) {
            synchronized (this.lock) {
                FilterResult filterResult = this.cleanupState;
                // Iterates a list built from the set; cleared items are not removed from the set
                // itself.
                ArrayList items = Coroutines.copyOf((Set) filterResult.items);

                for (int i = 0; i < items.size(); i++) {
                    Cleanable resource = (Cleanable) items.get(i);
                    if (!resource.isInUse() && !resource.isLocked()) {
                        resource.clear();
                        if (!filterResult.keepItems) {
                            resource.recycle();
                        } else {
                            ((HashSet) filterResult.retained).add(resource);
                        }
                    }
                }
            }
        }
    }
}
