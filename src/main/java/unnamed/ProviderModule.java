package unnamed;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * What RepositoryProvider builds its repositories from: their scope and dispatcher, and the lazily
 * made server information repository, stream handle and network client.
 */
public final class ProviderModule {
    public final CoroutineScope scope;
    public final CoroutineContext dispatchers;
    public final Lazy accountProvider;
    public final Lazy streamHandleProvider;
    public final Lazy networkProvider;

    public ProviderModule(CoroutineScope scope, CoroutineContext dispatchers, Lazy accountProvider, Lazy streamHandleProvider, Lazy networkProvider) {
        this.scope = scope;
        this.dispatchers = dispatchers;
        this.accountProvider = accountProvider;
        this.streamHandleProvider = streamHandleProvider;
        this.networkProvider = networkProvider;
    }
}
