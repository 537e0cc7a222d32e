package unnamed;

import kotlinx.coroutines.flow.SharingStarted;

/** When a view model's shared state starts collecting: at once (kotlinx.coroutines' SharingStarted.Eagerly). */
public final class StartPolicy {
    public static final SharingStarted DEFAULT = SharingStarted.Companion.getEagerly();

    private StartPolicy() {
    }
}
