package unnamed;

import com.fenbevex.tusky.service.StreamingService;
import com.google.gson.Gson;

import kotlin.jvm.functions.Function0;
import okhttp3.OkHttpClient;

import static org.koin.java.KoinJavaComponent.get;

/**
 * StreamingService's lazy dependencies, from Koin, by kind: 1 the Misskey socket factory, 4 the
 * accounts, 5 the servers' capabilities, 6 Gson, 7 the HTTP client, 8 the notification filter,
 * 9 the notification recovery store, 10 the stream's notification cache (the app's
 * StreamingManager's NotificationPresenter), 11 the Misskey mapping cache.
 */
public final class DependencyFactory implements Function0 {
    public final StreamingService service;
    public final byte kind;

    public DependencyFactory(StreamingService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 1:
                return get(MisskeyStreamFactory.class);
            case 4:
                return get(AccountManager.class);
            case 5:
                return get(ServerInfoRepository.class);
            case 6:
                return get(Gson.class);
            case 7:
                return get(OkHttpClient.class);
            case 8:
                return new NotificationFilter2(get(ApiService.class));
            case 9:
                return get(NotificationRecoveryStore.class);
            case 10:
                return ((StreamingManager) get(StreamingManager.class)).notificationPresenter;
            case 11:
                return new ResultCache();
            default:
                throw new IllegalStateException("StreamingService has no dependency of kind " + kind);
        }
    }
}
