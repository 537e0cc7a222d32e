package unnamed;

import android.content.SharedPreferences;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * For kind 0, backoffState is an HttpClientHolder, and per-host health is tracked. For other kinds
 * it is SharedPreferences, and the user's timeout is applied.
 */
public final class ServerHealthInterceptor implements RequestInterceptor {
    public final byte kind;
    public final Object backoffState;
    
    public ServerHealthInterceptor(Object backoffState, byte kind) {
        this.kind = kind;
        this.backoffState = backoffState;
    }
    
    @Override
    public final ServerResponse intercept(InterceptorChain chain) {
        try {
            byte kind = this.kind;
            Object target = this.backoffState;
            switch (kind) {
                case 0: {
                    // tracks the health of each host from the outcome of its requests
                    HttpClientHolder holder = (HttpClientHolder) target;
                    String host = SliderTabHelpers.buildAuthority((ServerUrl) chain.request.url);
                    ConcurrentHashMap counters = holder.counters;
                    // get followed by putIfAbsent: when two first requests for a host race, both
                    // end up with the counter that won. The losing new counter is discarded.
                    Object entry = counters.get(host);
                    if (entry == null) {
                        entry = new LazyCounter();
                        Object existing = counters.putIfAbsent(host, entry);
                        if (existing != null) {
                            entry = existing;
                        }
                    }
                    LazyCounter counter = (LazyCounter) entry;
                    ServerCall call = chain.call;
                    int count;
                    // The count is read before the request is sent. This snapshot is passed to
                    // recordResult and to the body callback.
                    synchronized (counter) {
                        count = counter.count;
                    }
                    ServerResponse response;
                    try {
                        // lets the catch below compile, proceed() throws IOException undeclared
                        if (false) {
                            throw (IOException) null;
                        }
                        response = chain.proceed(chain.request);
                    } catch (IOException e) {
                        // Canceled calls record nothing. Offline gives OFFLINE. Otherwise an
                        // InterruptedIOException gives TIMEOUT and anything else gives
                        // UNREACHABLE. The exception is always rethrown.
                        if (!call.canceled) {
                            boolean online = (Boolean) holder.networkAvailable.invoke();
                            holder.recordFailure(counter, online
                                    ? e instanceof InterruptedIOException ? FailureReason.TIMEOUT : FailureReason.UNREACHABLE
                                    : FailureReason.OFFLINE);
                        }
                        throw e;
                    }
                    // A response served only from the cache, with no network response, does not
                    // count toward host health.
                    if ((response.networkResponse != null || response.cacheResponse == null) && !call.canceled) {
                        FailureReason reason = ColorParser.fromStatusCode(response.code);
                        if (reason != null) {
                            holder.recordFailure(counter, reason);
                        }
                        // If the body may have content, the outcome is decided later by the body
                        // wrapper's callbacks. That is any status other than 101 with a length
                        // that is not 0; unknown length -1 counts as content. Otherwise success is
                        // recorded now, but only when the status gave no failure.
                        if (response.code != 101 && response.body.contentLength() != 0L) {
                            ResponseBuilder builder = response.newBuilder();
                            builder.body = new CachingResponseBody(response.body,
                                    new CacheWriteCallback(reason, holder, host, counter, call, count),
                                    new OfflineErrorHandler(holder, host, counter, call));
                            response = builder.build();
                        } else if (reason == null) {
                            holder.recordResult(counter, call, count);
                        }
                    }
                    return response;
                }
                default: {
                    // applies the user's server timeout as read and write timeout
                    int timeoutSeconds = AdapterConfig.getIntPref((SharedPreferences) target, "serverTimeout", TimeoutOptions.TIMEOUT_OPTIONS, 60);
                    TimeUnit unit = TimeUnit.SECONDS;
                    ResponseExchange exchange = chain.exchange;
                    ServerResponse response = null;
                    // Timeouts can be changed only when there is no exchange yet. Otherwise the
                    // method only warns.
                    if (exchange == null) {
                        long timeout = timeoutSeconds;
                        // The masks keep every field of the chain except one. 2097135 is 0x1FFFEF,
                        // which clears only bit 16 for the read timeout. 2097119 is 0x1FFFDF,
                        // which clears only bit 32 for the write timeout.
                        InterceptorChain readChain = InterceptorChain.copy(chain, 0, null, null,
                                TimeoutUtils.toTimeout("readTimeout", timeout, unit), 0, 2097135);
                        if (readChain.exchange == null) {
                            response = InterceptorChain.copy(readChain, 0, null, null, 0,
                                    TimeoutUtils.toTimeout("writeTimeout", timeout, unit), 2097119).proceed(chain.request);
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
            // Any Throwable, including a checked IOException, is rethrown as itself without
            // wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The generic cast is unchecked at run time, so the throwable escapes without the compiler
     * requiring a throws clause.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
