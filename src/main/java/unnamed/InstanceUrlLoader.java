/*
 * Glide model loader that turns a URL model into an HttpUrl and hands it to an HTTP fetcher
 * together with the avatar disk cache. A path that starts with a single slash is resolved against
 * the active account's domain over https; any other string is parsed as it stands. When no URL can
 * be formed, the loader returns null instead of throwing.
 */
package unnamed;

import com.bumptech.glide.load.Options;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import com.bumptech.glide.signature.ObjectKey;
import com.bumptech.glide.load.model.ModelLoader;

public final class InstanceUrlLoader implements ModelLoader {
    public final OkHttpClient registry;
    public final AvatarDiskCache fetcherFactory;
    public final AccountManager instance;

    public InstanceUrlLoader(OkHttpClient httpClient, AvatarDiskCache avatarDiskCache, AccountManager accountRepository3) {
        avatarDiskCache.getClass();
        accountRepository3.getClass();
        this.registry = httpClient;
        this.fetcherFactory = avatarDiskCache;
        this.instance = accountRepository3;
    }

    @Override
    public final boolean handles(Object obj) {
        ((UrlModel) obj).getClass();
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int i, int i2, Options aspectRatioContext) {
        HttpUrl httpUrl;
        UrlModel urlModel = (UrlModel) obj;
        urlModel.getClass();
        aspectRatioContext.getClass();
        String str = urlModel.url;
        if (StringExtensions.startsWith(str, false, "/") && !StringExtensions.startsWith(str, false, "//")) {
            // Path relative to the active account's instance
            Account account = this.instance.activeAccount;
            String domain = account != null ? account.domain : null;
            if (domain != null) {
                String absoluteUrl = StringHelpers.concat("https://", domain, str);
                try {
                    httpUrl = HttpUrl.get(absoluteUrl);
                } catch (IllegalArgumentException unused) {
                    httpUrl = null;
                }
            } else {
                // Without an active account or domain, a relative path cannot be resolved.
                httpUrl = null;
            }
        } else {
            try {
                httpUrl = HttpUrl.get(str);
            } catch (IllegalArgumentException unused2) {
                httpUrl = null;
            }
        }
        // A null LoadData tells Glide that this loader cannot produce data for the model.
        if (httpUrl == null) {
            return null;
        }
        // The cache key holds the absolute URL string, so the same relative path under two
        // different active domains gets two different keys.
        return new ModelLoader.LoadData(new ObjectKey(new UrlModel(httpUrl.toString())), new HttpUrlFetcher(this.registry, this.fetcherFactory, httpUrl, Long.MAX_VALUE));
    }
}
