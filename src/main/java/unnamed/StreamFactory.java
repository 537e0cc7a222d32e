package unnamed;

import okhttp3.internal.connection.RouteDatabase;
import com.bumptech.glide.load.model.ModelLoader;

public final class StreamFactory implements ItemFactory2 {
  public final AvatarDiskCache settings;
  public final AccountManager accountManager;
  public final HttpClient httpClient;

  /**
   * All three arguments must be non-null. The held client is built from the given client's
   * builder, with only routeDatabase replaced.
   */
  public StreamFactory(HttpClient httpClient, AvatarDiskCache avatarDiskCache, AccountManager accountRepository) {
    httpClient.getClass();
    avatarDiskCache.getClass();
    accountRepository.getClass();
    this.settings = avatarDiskCache;
    this.accountManager = accountRepository;
    HttpClientBuilder builderA = httpClient.newBuilder();
    builderA.routeDatabase = new RouteDatabase();
    this.httpClient = new HttpClient(builderA);
  }

  @Override
  public final ModelLoader create(MultiHolder multiHolder) {
    return new InstanceUrlLoader(this.httpClient, this.settings, this.accountManager);
  }
}
