/*
 * Builds a per-account InstanceRoutingApi from shared OkHttp and Retrofit instances. createRequest
 * derives new builders from both, so the shared instances stay unchanged, and adds
 * account-specific interceptors to the client. It then wraps the resulting Retrofit with the
 * account's holder from ClientFactory, the CacheRepository and a PolicyCheckFactory for the
 * account.
 */
package unnamed;

import java.util.List;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RequestFactory2 {
    public final ClientFactory cache;
    public final HttpClientHolder session;
    public final RateLimitInterceptor eventListener;
    public final OkHttpClient httpSettings;
    public final CacheRepository interceptors;
    public final Retrofit builderFactory;

    public RequestFactory2(OkHttpClient httpClient, Retrofit retrofitBuilder, ClientFactory clientFactory, HttpClientHolder httpClientHolder, CacheRepository cacheRepository, RateLimitInterceptor rateLimitInterceptor) {
        this.httpSettings = httpClient;
        this.builderFactory = retrofitBuilder;
        this.cache = clientFactory;
        this.session = httpClientHolder;
        this.interceptors = cacheRepository;
        this.eventListener = rateLimitInterceptor;
    }

    public final InstanceRoutingApi createRequest(Account account) {
        Retrofit retrofitBuilder = this.builderFactory;
        Retrofit.Builder configurator = retrofitBuilder.newBuilder();
        OkHttpClient httpClient = this.httpSettings;
        OkHttpClient.Builder builder = httpClient.newBuilder();
        // The list already holds the shared client's interceptors, so the ones added here run
        // after them, in the order added: host placeholder, then the holder's interceptor, then
        // rate limiting.
        List interceptorList = builder.interceptors();
        interceptorList.add(new PlaceholderHostInterceptor(new ConditionalSupplier(account, (byte) 0)));
        HttpClientHolder httpClientHolder = this.session;
        // Each optional interceptor is skipped when its field is null.
        if (httpClientHolder != null) {
            interceptorList.add(httpClientHolder.interceptor);
        }
        RateLimitInterceptor rateLimitInterceptor = this.eventListener;
        if (rateLimitInterceptor != null) {
            interceptorList.add(rateLimitInterceptor);
        }
        configurator.client(builder.build());
        Retrofit built = configurator.build();
        Object holder = this.cache.create(account);
        return new InstanceRoutingApi(built, holder, this.interceptors, new PolicyCheckFactory(account.id, account));
    }
}
