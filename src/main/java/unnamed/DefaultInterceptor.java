package unnamed;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The interceptor that ClientCache puts before all others in an admin client's HTTP client: an
 * admin API answer is never taken from an HTTP cache (no file shows its body: a guess).
 */
public final class DefaultInterceptor implements Interceptor {

    public static Interceptor create() {
        return new DefaultInterceptor();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        return chain.proceed(request.newBuilder().header("Cache-Control", "no-cache").build());
    }
}
