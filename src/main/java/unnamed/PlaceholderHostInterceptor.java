package unnamed;

import java.util.Arrays;

public final class PlaceholderHostInterceptor implements vk3 {
    public final dz2 accountSupplier;

    public PlaceholderHostInterceptor(AccountManager accountManager) {
        accountManager.getClass();
        AccountIdProvider accountIdProvider = new AccountIdProvider(accountManager, (byte) 0);
        this.accountSupplier = accountIdProvider;
    }

    /**
     * A value that parses through CollectionUtils.parseUrl sets two parts of the URL through g and
     * j. One that does not parse is passed to g unchanged.
     */
    public static zc3 rewriteHost(zc3 httpUrl, String str) {
        zc3 parseUrl = CollectionUtils.parseUrl(str, httpUrl.a);
        if (parseUrl == null) {
            yc3 newBuilder = httpUrl.f();
            newBuilder.g(str);
            return newBuilder.d();
        }
        yc3 newBuilder2 = httpUrl.f();
        newBuilder2.g(parseUrl.d);
        newBuilder2.j(parseUrl.e);
        return newBuilder2.d();
    }

    // Requests to the placeholder host get their real host from a "domain" header, or else from the active account.
    @Override
    public final aq6 a(mg6 chain) {
        ie0 tintHelper = chain.e;
        zc3 httpUrl = (zc3) tintHelper.b;
        // Requests to any other host go on untouched, without header or token changes.
        if (!jl3.c(httpUrl.d, "dummy.placeholder")) {
            return chain.b(tintHelper);
        }
        Account account = (Account) this.accountSupplier.b();
        ym0 builder = tintHelper.e();
        String str = ((ja3) tintHelper.d).a("domain");
        // The domain header wins over the account and is removed before sending, and in that case
        // no Authorization header is added. With neither header nor account, the request leaves
        // still aimed at the placeholder host.
        if (str != null) {
            builder.a = rewriteHost(httpUrl, str);
            ((sf2) builder.c_2).d("domain");
        } else if (account != null) {
            builder.a = rewriteHost(httpUrl, account.domain);
            // Produces "Bearer " followed by the account token.
            builder.c("Authorization", String.format("Bearer %s", Arrays.copyOf(new Object[]{account.accessToken}, 1)));
        }
        return chain.b(new ie0(builder));
    }

    public PlaceholderHostInterceptor(dz2 accountSupplier) {
        this.accountSupplier = accountSupplier;
    }
}
