/*
 * OkHttp interceptor whose kind picks one of two jobs: kind 0 records per-host health from each
 * request's outcome, and any other kind applies the user's server timeout to the chain.
 * backoffState must be an HttpClientHolder for kind 0 and SharedPreferences otherwise, or the cast
 * fails on the first request. Any Throwable from either path is rethrown unchanged through
 * sneakyThrow, because this override declares no checked exceptions.
 */
package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http.RealInterceptorChain;

public final class ServerHealthInterceptor implements Interceptor {
    public final byte kind;
    public final Object backoffState;
    
    public ServerHealthInterceptor(Object backoffState, byte kind) {
        this.kind = kind;
        this.backoffState = backoffState;
    }
    
    @Override
    public final Response intercept(Interceptor.Chain chain) {
        try {
            byte kind = this.kind;
            Object target = this.backoffState;
            switch (kind) {
                case 0: {
                    // tracks the health of each host from the outcome of its requests
                    HttpClientHolder holder = (HttpClientHolder) target;
                    // Counters are keyed by authority, so every request to the same host shares
                    // one LazyCounter.
                    String host = SliderTabHelpers.buildAuthority(chain.request().url());
                    ConcurrentHashMap counters = holder.counters;
                    Object entry = counters.get(host);
                    // putIfAbsent settles a race between threads adding the same host: the loser
                    // drops its new counter and uses the stored one, so a host never ends up with
                    // two.
                    if (entry == null) {
                        entry = new LazyCounter();
                        Object existing = counters.putIfAbsent(host, entry);
                        if (existing != null) {
                            entry = existing;
                        }
                    }
                    LazyCounter counter = (LazyCounter) entry;
                    Call call = chain.call();
                    int count;
                    // The count is read under the counter's lock before the request and later
                    // handed to dispatch or DeferredDispatch, tying the outcome to the value seen
                    // at request start.
                    synchronized (counter) {
                        count = counter.counter;
                    }
                    Response response;
                    try {
                        // lets the catch below compile, proceed() throws IOException undeclared
                        if (false) {
                            throw (IOException) null;
                        }
                        response = chain.proceed(chain.request());
                    } catch (IOException e) {
                        // Cancelled calls record nothing; otherwise the reason is OFFLINE when
                        // there is no network, TIMEOUT for an InterruptedIOException, else
                        // UNREACHABLE, and the exception is rethrown either way.
                        if (!call.isCanceled()) {
                            boolean online = (Boolean) holder.networkAvailable.invoke();
                            holder.recordFailure(counter, online
                                    ? e instanceof InterruptedIOException ? FailureReason.TIMEOUT : FailureReason.UNREACHABLE
                                    : FailureReason.OFFLINE);
                        }
                        throw e;
                    }
                    // Only responses that reached the network, or have no cached copy, count
                    // toward health, since a cache-only response says nothing about the server.
                    if ((response.networkResponse() != null || response.cacheResponse() == null) && !call.isCanceled()) {
                        // A null reason means the status code records no failure here.
                        FailureReason reason = FailureReason.fromCode(response.code());
                        if (reason != null) {
                            holder.recordFailure(counter, reason);
                        }
                        // When there is a body to read, the outcome is handed to the wrapped
                        // body's DeferredDispatch and OfflineErrorHandler; a 101 upgrade or an
                        // empty body has nothing to read, so a success is dispatched at once.
                        if (response.code() != 101 && response.body().contentLength() != 0L) {
                            Response.Builder builder = response.newBuilder();
                            builder.body(new CachingResponseBody(response.body(),
                                    new DeferredDispatch(reason, holder, host, counter, call, count),
                                    new OfflineErrorHandler(holder, host, counter, call)));
                            response = builder.build();
                        } else if (reason == null) {
                            holder.dispatch(counter, call, count);
                        }
                    }
                    return response;
                }
                default: {
                    // applies the user's server timeout as read and write timeout
                    int timeoutSeconds = AdapterConfig.getIntPref((SharedPreferences) target, "serverTimeout", TimeoutOptions.TIMEOUT_OPTIONS, 60);
                    TimeUnit unit = TimeUnit.SECONDS;
                    Exchange exchange = ((RealInterceptorChain) chain).getExchange$okhttp();
                    Response response = null;
                    // A non-null exchange means this runs as a network interceptor, where OkHttp
                    // refuses timeout changes, so it only warns.
                    if (exchange == null) {
                        long timeout = timeoutSeconds;
                        // RealInterceptorChain.withReadTimeout and withWriteTimeout are its copy with the
                        // one timeout changed (checkDuration: the timeout in milliseconds).
                        Interceptor.Chain readChain = chain.withReadTimeout((int) timeout, unit);
                        if (((RealInterceptorChain) readChain).getExchange$okhttp() == null) {
                            response = readChain.withWriteTimeout((int) timeout, unit).proceed(chain.request());
                        } else {
                            Logger2.warn("Timeouts can't be adjusted in a network interceptor");
                        }
                    } else {
                        Logger2.warn("Timeouts can't be adjusted in a network interceptor");
                    }
                    return response;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The unchecked cast lets a checked Throwable escape a method that does not declare it; the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
