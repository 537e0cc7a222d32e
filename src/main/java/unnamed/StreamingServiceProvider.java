/*
 * Supplies one of three streaming-service dependencies; kind picks which: a derived OkHttp client,
 * the notification manager or the connectivity manager.
 */
package unnamed;

import okhttp3.OkHttpClient;
import android.app.NotificationManager;
import android.net.ConnectivityManager;

import com.fenbevex.tusky.service.StreamingService;

import java.util.concurrent.TimeUnit;

public final class StreamingServiceProvider implements Provider2 {
    public final byte kind;
    public final StreamingService service;

    public StreamingServiceProvider(StreamingService service, byte kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
              // newBuilder starts from the service's shared client and keeps its settings. The
              // copy adds a 60-second ping interval for its web socket and HTTP/2 connections.
              final OkHttpClient.Builder builder = ((OkHttpClient) service.httpClient.getValue()).newBuilder();
              builder.pingInterval(60L, TimeUnit.SECONDS);
              return builder.build();
            }
            case 1: {
                ServiceLogTag tag = StreamingService.Companion;
                Object o = service.getSystemService("notification");
                // Dereferencing the looked-up service makes a missing service fail here with a
                // NullPointerException instead of at a later use. The connectivity branch does the
                // same.
                o.getClass();
                return (NotificationManager) o;
            }
            default: {
                ServiceLogTag tag = StreamingService.Companion;
                Object o = service.getSystemService("connectivity");
                o.getClass();
                return (ConnectivityManager) o;
            }
        }
    }
}
