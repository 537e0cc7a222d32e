/*
 * Registers a holder's saved-state provider under a key once per lifecycle and releases itself on
 * destroy. attach sets the attached flag, listens to the lifecycle and registers the provider; a
 * second attach while attached only logs an error. On ON_DESTROY the flag is cleared and the
 * listener removed, so a later attach can register again.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.SavedStateRegistry;

public final class LifecycleRegistration implements LifecycleEventListener, AutoCloseable {
    public boolean attached;
    public final String key;
    public final StateHolder holder;

    public LifecycleRegistration(final String key, final StateHolder holder) {
        this.key = key;
        this.holder = holder;
    }

    @Override
    public final void onLifecycleEvent(final DataSourceProvider dataSourceProvider, final Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            this.attached = false;
            dataSourceProvider.getDelegate().removeListener(this);
        }
    }

    /**
     * Closing does nothing; detaching happens only through the destroy event.
     */
    @Override
    public final void close() {
    }

    public final void attach(final ProviderRegistry registry, final LifecycleHost lifecycleHost) {
        registry.getClass();
        lifecycleHost.getClass();
        if (!this.attached) {
            this.attached = true;
            lifecycleHost.addListener(this);
            registry.registerProvider(this.key, (SavedStateRegistry.SavedStateProvider)this.holder.registry.source);
            return;
        }
        Logger2.error("Already attached to lifecycleOwner");
    }
}
