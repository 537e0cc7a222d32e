/*
 * Sends OkHttp requests addressed to dummy.placeholder to a real server and lets requests for
 * other hosts pass unchanged. The target host comes from a "domain" request header, or else from
 * the account the supplier returns. That supplier is built from an AccountManager or passed in
 * directly.
 */
package unnamed;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class PlaceholderHostInterceptor implements Interceptor {
    public final NoArgFunction accountSupplier;

    public PlaceholderHostInterceptor(AccountManager accountManager) {
        accountManager.getClass();
        AccountIdProvider accountIdProvider = new AccountIdProvider(accountManager, (byte) 0);
        this.accountSupplier = accountIdProvider;
    }

    /**
     * When parseUrl yields a URL under the request's scheme, both its host and port are copied.
     * Otherwise the whole string becomes the host and the original port stays. Scheme, path and
     * query are always kept.
     */
    public static HttpUrl rewriteHost(HttpUrl httpUrl, String str) {
        HttpUrl parseUrl = CollectionUtils.parseUrl(str, httpUrl.scheme());
        if (parseUrl == null) {
            HttpUrl.Builder newBuilder = httpUrl.newBuilder();
            newBuilder.host(str);
            return newBuilder.build();
        }
        HttpUrl.Builder newBuilder2 = httpUrl.newBuilder();
        newBuilder2.host(parseUrl.host());
        newBuilder2.port(parseUrl.port());
        return newBuilder2.build();
    }

    // Requests to the placeholder host get their real host from a "domain" header, or else from the active account.
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request tintHelper = chain.request();
        HttpUrl httpUrl = tintHelper.url();
        if (!jl3.c(httpUrl.host(), "dummy.placeholder")) {
            return chain.proceed(tintHelper);
        }
        // The supplier is called before the header check, so it runs even when the header decides
        // the host.
        Account account = (Account) this.accountSupplier.b();
        Request.Builder builder = tintHelper.newBuilder();
        String str = tintHelper.headers().get("domain");
        // The header takes precedence and is then removed, so it is not forwarded. This branch
        // adds no Authorization header.
        if (str != null) {
            builder.url(rewriteHost(httpUrl, str));
            builder.removeHeader("domain");
        } else if (account != null) {
            builder.url(rewriteHost(httpUrl, account.domain));
            // Only the account branch attaches the account's access token as a bearer token. With
            // neither a header nor an account, the request still proceeds to the placeholder host.
            builder.header("Authorization", String.format("Bearer %s", Arrays.copyOf(new Object[]{account.accessToken}, 1)));
        }
        return chain.proceed(builder.build());
    }

    public PlaceholderHostInterceptor(NoArgFunction accountSupplier) {
        this.accountSupplier = accountSupplier;
    }
}
