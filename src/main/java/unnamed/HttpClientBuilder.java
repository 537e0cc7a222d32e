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

/**
 * Mutable client settings. The constructor fills every default.
 */
public final class HttpClientBuilder {
    public int idleTimeout;
    public RouteTracker routeTracker;
    public TaskScheduler taskScheduler;
    public ConnectionCache connectionPool;
    public Proxy proxy;
    public ProxySelector proxySelector;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public CertificateCleaner chainCleaner;
    public int callTimeout;
    public CallDispatcher dispatcher = new CallDispatcher();
    /**
     * Order matters here. ClientCache inserts at index 0 to run an interceptor first.
     */
    public final ArrayList interceptors = new ArrayList<>();
    public final ArrayList networkInterceptors = new ArrayList<>();
    public DispatchingHandler eventListenerFactory;
    public boolean retryOnConnectionFailure;
    public boolean fastFallback;
    public FilterUtils authenticator;
    public boolean followRedirects;
    public boolean followSslRedirects;
    public FilterUtils cookieJar;
    public HostResolver dns;
    public FilterUtils proxyAuthenticator;
    public SocketFactory socketFactory;
    public List connectionSpecs;
    public List protocols;
    public HostnameVerifier hostnameVerifier;
    public KeySet certificatePinner;
    public short connectTimeout;
    public int readTimeout;
    public int writeTimeout;
    public char pingInterval;
    public short maxResponseSize;

    public HttpClientBuilder() {
        EmptyHandler emptyHandler = NoOpHandler.DEFAULT;
        // Read only so that the shared defaults get initialized.
        TimeZone timeZone = HttpUtil.DEFAULT_TIME_ZONE;
        this.eventListenerFactory = new DispatchingHandler(emptyHandler, (byte) 8);
        this.retryOnConnectionFailure = true;
        this.fastFallback = true;
        // The authenticator and the proxy authenticator share FilterUtils.NONE.
        FilterUtils none = this.authenticator = FilterUtils.NONE;
        this.followRedirects = true;
        this.followSslRedirects = true;
        this.cookieJar = FilterUtils.EMPTY;
        this.dns = DefaultSocketProvider.INSTANCE;
        this.proxyAuthenticator = none;
        PlatformDefaults platformDefaults = PlatformDefaults.INSTANCE;
        SocketFactory socketFactory = SocketFactory.getDefault();
        this.socketFactory = socketFactory;
        this.connectionSpecs = HttpClient.DEFAULT_CONNECTION_SPECS;
        this.protocols = HttpClient.DEFAULT_PROTOCOLS;
        this.hostnameVerifier = DefaultHostnameVerifier.INSTANCE;
        this.certificatePinner = KeySet.EMPTY;
        // connectTimeout is a short, so values above 32767 cannot be stored.
        this.connectTimeout = 10000;
        this.readTimeout = 10000;
        this.writeTimeout = 10000;
        this.pingInterval = '\uea60';
        this.maxResponseSize = 1024;
    }
}
