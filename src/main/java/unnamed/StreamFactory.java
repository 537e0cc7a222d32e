/*
 * Glide model-loader factory that hands out InstanceUrlLoader instances sharing one HTTP client,
 * the avatar disk cache and the account manager. The client is derived from the given one with its
 * own route database, and teardown has nothing to release.
 */
package unnamed;

import okhttp3.internal.connection.RouteDatabase;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import okhttp3.OkHttpClient;

public final class StreamFactory implements ModelLoaderFactory {
  public final AvatarDiskCache settings;
  public final AccountManager accountManager;
  public final OkHttpClient httpClient;

  public StreamFactory(OkHttpClient httpClient, AvatarDiskCache avatarDiskCache, AccountManager accountRepository) {
    // Each argument is null-checked up front, so a missing dependency fails at construction rather
    // than on first load.
    httpClient.getClass();
    avatarDiskCache.getClass();
    accountRepository.getClass();
    this.settings = avatarDiskCache;
    this.accountManager = accountRepository;
    OkHttpClient.Builder builderA = httpClient.newBuilder();
    // A fresh RouteDatabase keeps this client's record of failed routes separate from the source
    // client's.
    builderA.setRouteDatabase$okhttp(new RouteDatabase());
    this.httpClient = new OkHttpClient(builderA);
  }

  @Override
  public final ModelLoader build(MultiModelLoaderFactory multiHolder) {
    // The argument is unused; every call returns a new loader over the same shared client.
    return new InstanceUrlLoader(this.httpClient, this.settings, this.accountManager);
  }

  @Override
  public final void teardown() {
  }
}
