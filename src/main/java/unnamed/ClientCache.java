/*
 * Caches one Session per account id and builds per-server admin clients on top of those sessions.
 * getOrCreateEntry returns a Session whose Retrofit copies the shared builder and OkHttp client
 * with account-specific interceptors added, and rebuilds the Session when the account object or
 * its domain has changed. resolveCall picks an admin client class from the server's software
 * family and reuses the cached client while the capabilities and family stay the same. resolveCall
 * locks the map while it reads and writes entries; getOrCreateEntry takes no lock of its own.
 */
package unnamed;

import java.util.List;
import java.util.HashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class ClientCache {
    public final OkHttpClient clientFactory;
    public final Retrofit retrofitBuilder;
    public final com.google.gson.Gson gson;
    public final StringMapper primaryExecutor;
    public final StringMapper secondaryExecutor;
    public final HashMap<Long, Session> cache;

    public ClientCache(OkHttpClient clientFactory, Retrofit baseRetrofitBuilder, com.google.gson.Gson gson, StringMapper primaryExecutor, StringMapper secondaryExecutor) {
        this.clientFactory = clientFactory;
        this.retrofitBuilder = baseRetrofitBuilder;
        this.gson = gson;
        this.primaryExecutor = primaryExecutor;
        this.secondaryExecutor = secondaryExecutor;
        this.cache = new HashMap<>();
    }

    public final AccountHolder resolveCall(Account account, ServerCapabilities capabilities) {
        ApiType softwareFamily = capabilities.getSoftwareFamily();
        // An unknown family returns null before any session is created or cached.
        if (softwareFamily == null) {
            return null;
        }
        synchronized (this.cache) {
            Session entry = getOrCreateEntry(account);
            AccountHolder dispatcher = entry.getDispatcher();
            // Reuse needs an existing client, capabilities equal to those it was built for, and a
            // matching API family.
            if (dispatcher != null && DrawerUtils.equalsNullSafe(entry.getCallback(), capabilities) && dispatcher.getApi() == softwareFamily) {
                return dispatcher;
            }
            AdminConnection adminConnection = new AdminConnection(account, capabilities, entry.getDataSource(), this.gson);
            // Each family gets its own client class.
            switch (softwareFamily) {
                case MASTODON:
                    dispatcher = new MastodonAdminApi(adminConnection);
                    break;
                case PLEROMA:
                    dispatcher = new AdminApiClient(adminConnection);
                    break;
                case GOTOSOCIAL:
                    dispatcher = new GoToSocialAdminClient(adminConnection);
                    break;
                case MISSKEY:
                    dispatcher = new MisskeyAdminApi(adminConnection);
                    break;
                case MITRA:
                    dispatcher = new AdminFacade(adminConnection);
                    break;
                default:
                    throw new kotlin.NoWhenBranchMatchedException();
            }
            // Storing the capabilities lets the next call with equal capabilities return this same
            // client.
            entry.setCallback(capabilities);
            entry.setDispatcher(dispatcher);
            return dispatcher;
        }
    }

    public final Session getOrCreateEntry(Account account) {
        HashMap<Long, Session> map = this.cache;
        Session session = map.get(account.id);
        if (session != null) {
            // The account must be the same object, compared with ==, and its domain must be
            // unchanged; otherwise the entry is rebuilt.
            if (!(session.getContext() == account && DrawerUtils.equalsNullSafe(session.getName(), account.domain))) {
                session = null;
            }
            if (session != null) {
                return session;
            }
        }
        String instance = account.domain;
        Retrofit.Builder factory = this.retrofitBuilder.newBuilder();
        OkHttpClient.Builder newBuilder = this.clientFactory.newBuilder();
        List interceptors = newBuilder.interceptors();
        // Index 0 puts DefaultInterceptor ahead of the interceptors copied from the base client,
        // while the host interceptor goes last.
        interceptors.add(0, DefaultInterceptor.create());
        interceptors.add(new PlaceholderHostInterceptor(new AccountHostSupplier(account, (byte) 0)));
        factory.client(newBuilder.build());
        Retrofit build = factory.build();
        Session session2 = new Session(account, instance, build);
        // Replaces any stale entry stored under this id.
        map.put(account.id, session2);
        return session2;
    }
}
