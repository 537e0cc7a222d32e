/*
 * Holds OkHttp client settings in public fields with the library's usual values: no event
 * listener, retries and fast fallback on, no authentication, redirects followed, no cookies,
 * system DNS, the default socket factory, OkHttp's default connection specs and protocols, its
 * hostname verifier and an empty pinner. The proxy, TLS, pool, runner, call timeout and idle
 * timeout fields stay null or zero after construction.
 */
package unnamed;

import java.net.Proxy;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import javax.net.SocketFactory;
import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Authenticator;
import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.CookieJar;
import okhttp3.Dispatcher;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.internal._UtilJvmKt;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.platform.Platform;
import okhttp3.internal.tls.CertificateChainCleaner;
import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Mutable client settings. The constructor fills every default. A copy of OkHttp's OkHttpClient.Builder, on
 * OkHttp's own types (nothing makes it: OkHttpClient.newBuilder gives the library's builder).
 */
public final class HttpClientBuilder {
    public int idleTimeout;
    public RouteDatabase routeTracker;
    public TaskRunner taskScheduler;
    public ConnectionPool connectionPool;
    public Proxy proxy;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public CertificateChainCleaner chainCleaner;
    public int callTimeout;
    /**
     * The dispatcher is created for each builder by its field initializer, before the constructor
     * body runs.
     */
    public Dispatcher dispatcher = new Dispatcher();
    /**
     * Both interceptor lists are final, so callers add to them in place.
     */
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public EventListener.Factory eventListenerFactory;
    public boolean retryOnConnectionFailure;
    public boolean fastFallback;
    public Authenticator authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public CookieJar cookieJar;
    public Dns dns;
    public Authenticator proxyAuthenticator;
    public SocketFactory socketFactory;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public CertificatePinner certificatePinner;
    /**
     * Stored as a short, so the value must stay within -32768 to 32767; 10000 fits.
     */
    public short connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public char pingInterval;
    public short maxResponseSize;

    public HttpClientBuilder() {
        // asFactory wraps the single NONE listener into a factory that hands out that listener for
        // every call.
        EventListener emptyHandler = EventListener.NONE;
        // Read only so that the shared defaults get initialized.
        TimeZone timeZone = HttpUtil.DEFAULT_TIME_ZONE;
        this.eventListenerFactory = _UtilJvmKt.asFactory(emptyHandler);
        this.retryOnConnectionFailure = true;
        this.fastFallback = true;
        // The same NONE authenticator also serves as the proxy authenticator.
        Authenticator none = this.authenticator = Authenticator.NONE;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cookieJar = CookieJar.NO_COOKIES;
        this.dns = Dns.SYSTEM;
        this.proxyAuthenticator = none;
        Platform platformDefaults = Platform.Companion.get();
        // SocketFactory.getDefault supplies plain, unencrypted sockets.
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        this.connectionSpecs = OkHttpClient.Companion.getDEFAULT_CONNECTION_SPECS$okhttp();
        this.protocols = OkHttpClient.Companion.getDEFAULT_PROTOCOLS$okhttp();
        this.hostnameVerifier = OkHostnameVerifier.INSTANCE;
        this.certificatePinner = CertificatePinner.DEFAULT;
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        // A char field holds 0 to 65535, and this literal is the number 60000.
        this.pingInterval = '\uea60';
        this.maxResponseSize = 1024;
    }
}
