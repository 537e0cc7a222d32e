/*
 * A thin wrapper that passes read calls straight to a SettingsBackend and exposes that backend's
 * target SQLiteConnection; it keeps no state of its own.
 */
package unnamed;
import androidx.sqlite.SQLiteConnection;

import kotlin.coroutines.Continuation;

public final class ServiceDelegate implements SettingsMarker, StoreOwner {
    public final SettingsBackend backend;

    public ServiceDelegate(SettingsBackend settingsBackend) {
        this.backend = settingsBackend;
    }

    @Override
    public final Object read(String str, Function1 function1, Continuation continuation) {
        // The continuation is passed through, so the backend alone decides whether to suspend.
        return this.backend.read(str, function1, continuation);
    }

    @Override
    public final SQLiteConnection getTarget() {
        return this.backend.target;
    }
}
