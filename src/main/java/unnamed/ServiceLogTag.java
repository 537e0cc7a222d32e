package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.fenbevex.tusky.ChudskyApplicationKt;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import org.koin.core.context.GlobalContext;
import social.ree.chudsky.R;

/**
 * StreamingService's companion: which accounts stream, the stream's request, the backoff and the
 * channel of the service's own notification.
 */
public final class ServiceLogTag {

    /**
     * The accounts that keep a stream: notifications and their streaming are on, and the server
     * streams (or is not known yet; the service then loads what it is).
     */
    public static List<Account> streamingAccounts(AccountManager accountManager, ServerInfoRepository serverInfo) {
        List<Account> out = new ArrayList<>();
        for (Account account : accountManager.getAccounts()) {
            ServerCapabilities known = serverInfo.getCachedCapabilities(account.domain);
            if (account.notificationsEnabled && account.notificationsStreamingEnabled
                    && (known == null || known.supports(Capability.MISSKEY_OR_STREAMING))) {
                out.add(account);
            }
        }
        return out;
    }

    /** Whether the account has a stream open or waiting to open (StreamingService.isActive). */
    public static boolean isStreaming(long accountId) {
        return com.fenbevex.tusky.service.StreamingService.isActive(accountId);
    }

    /** Whether the token can go in an Authorization header: printable ASCII, not empty. */
    public static boolean shouldResume(String accessToken) {
        return !accessToken.isEmpty() && accessToken.chars().allMatch(c -> c > 0x20 && c < 0x7f);
    }

    /** The streaming API's socket for the stream, the token in a header or else in the query. */
    public static Request buildRequest(Account account, boolean tokenInHeader, String stream) {
        String base = (String) GlobalContext.INSTANCE.get().getProperty(ChudskyApplicationKt.API_BASE_URL_PROPERTY, ChudskyApplicationKt.API_BASE_URL);
        HttpUrl.Builder url = HttpUrl.get(base).newBuilder("api/v1/streaming").addQueryParameter("stream", stream);
        Request.Builder request = new Request.Builder().header("domain", account.domain);
        if (tokenInHeader) {
            request.header("Authorization", "Bearer " + account.accessToken);
        } else {
            url.addQueryParameter("access_token", account.accessToken);
        }
        return request.url(url.build()).build();
    }

    /** Milliseconds before reconnect attempt n: 2 s doubling, at most 5 minutes. */
    public static long reconnectDelay(int attempt) {
        return Math.min(300_000L, 2_000L << Math.min(attempt - 1, 8));
    }

    /** The silent "streaming" channel of the service's notification. */
    public static void createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            String name = LocaleUtils.localizedContext(context).getString(R.string.streaming_notification_name);
            context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel("streaming", name, NotificationManager.IMPORTANCE_MIN));
        }
    }
}
