/*
 * Builds per-account API clients and repositories from shared dependencies: a Retrofit instance,
 * Gson, a result cache, repository settings and the default coroutine dispatcher. createRepository
 * returns a client bound to one account's domain and access token. createMisskeyRepository wraps
 * such a client with a per-domain entity mapper and a second, lazily built API service.
 */
package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.Dispatchers;
import retrofit2.Retrofit;

public final class RepositoryFactory {
    public final Retrofit source;
    public final com.google.gson.Gson gson;
    public final ResultCache transformer;
    public final RepoSettings settings;
    public final CoroutineContext dispatcher;
    public final Lazy lazyClient;
    public final MisskeyRequestCache cache;
    public final Lazy lazyApi;

    public RepositoryFactory(Retrofit source, com.google.gson.Gson gson, ResultCache transformer, RepoSettings settings) {
        CoroutineContext dispatcher = Dispatchers.getDefault();
        // Each getClass call throws NullPointerException on a null argument before any field is
        // assigned.
        source.getClass();
        gson.getClass();
        transformer.getClass();
        settings.getClass();
        dispatcher.getClass();
        this.source = source;
        this.gson = gson;
        this.transformer = transformer;
        this.settings = settings;
        this.dispatcher = dispatcher;
        // Client and API are built on first use (kotlin.Lazy). The single cache is shared by
        // every client this factory creates.
        LazyApiInitializer initializer = new LazyApiInitializer(this, (byte) 0);
        // LazyKt.lazy without a mode is synchronized, so concurrent first calls still build each
        // value only once.
        this.lazyClient = LazyKt.lazy(initializer);
        this.cache = new MisskeyRequestCache();
        LazyApiInitializer apiInitializer = new LazyApiInitializer(this, (byte) 1);
        this.lazyApi = LazyKt.lazy(apiInitializer);
    }

    public final MisskeyClient createRepository(Account user) {
        user.getClass();
        // Forces the lazy client on first use; every returned client shares this API instance, the
        // Gson instance and the request cache.
        InstanceApi api = (InstanceApi) this.lazyClient.getValue();
        api.getClass();
        String domain = user.domain;
        String accessToken = user.accessToken;
        CoroutineContext dispatcher = this.dispatcher;
        MisskeyRequestCache cache = this.cache;
        com.google.gson.Gson gson = this.gson;
        return new MisskeyClient(api, gson, domain, accessToken, dispatcher, cache);
    }

    public final MisskeyRepository createMisskeyRepository(Account user) {
        user.getClass();
        // Returns null for any account whose server type is not Software.MISSKEY, before any
        // client or API is built.
        if (user.serverType != Software.MISSKEY) {
            return null;
        }
        Object repositoryCompanion = MisskeyRepository.Companion;
        MisskeyClient client = this.createRepository(user);
        // Object mapperCompanion = EntityMapper.Companion; (EntityMapper, a Java class here, has no Companion)
        String domain = user.domain;
        // A new mapper is created on every call, keyed to the account's domain.
        EntityMapper mapper = new EntityMapper(domain);
        ApiService api = (ApiService) this.lazyApi.getValue();
        api.getClass();
        RepoSettings settings = this.settings;
        CoroutineContext dispatcher = this.dispatcher;
        ResultCache transformer = this.transformer;
        return new MisskeyRepository(client, mapper, transformer, user, api, settings, dispatcher);
    }
}
