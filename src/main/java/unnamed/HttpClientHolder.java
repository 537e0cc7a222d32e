package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import okhttp3.Call;

/**
 * Health of the server hosts the app talks to: one LazyCounter per host name, each holding the
 * host's FederationState. Its interceptor (ServerHealthInterceptor kind 0, in the app's HTTP
 * client) records each request's outcome.
 */
public final class HttpClientHolder {
    public final ConcurrentHashMap counters = new ConcurrentHashMap();
    /** Whether the device has a network: a failed request is then the host's, else OFFLINE. */
    public final Function0 networkAvailable;
    public final ServerHealthInterceptor interceptor = new ServerHealthInterceptor(this, (byte) 0);
    /** The health level screens' refresh launches start from (CoroutineFlowUtils.launchCoroutine). */
    public final MutableStateFlow baseFlow = StateFactory.create(0);

    public HttpClientHolder(Function0 networkAvailable) {
        this.networkAvailable = networkAvailable;
    }

    /** A host's health: its counter's state, or a new counter's for a host not seen yet. */
    public final FederationState entryFor(String host) {
        Object counter = counters.get(host);
        return counter == null ? new FederationState(null, 0, 15) : (FederationState) ((LazyCounter) counter).lazyValue.getValue();
    }

    /**
     * The host's health as recorded so far: its counter's state, or a state holding null for a host
     * no request has gone to yet.
     */
    public final StateFlow lookup(String host) {
        Object counter = counters.get(host);
        return counter == null ? StateFactory.create(null) : ((LazyCounter) counter).lazyValue;
    }

    /**
     * The host's health as it changes: its counter's state, the counter made (as the health
     * interceptor makes it) when no request has gone to the host yet.
     */
    public final StateFlow observe(String host) {
        Object counter = counters.get(host);
        if (counter == null) {
            counter = new LazyCounter();
            Object existing = counters.putIfAbsent(host, counter);
            if (existing != null) {
                counter = existing;
            }
        }
        return ((LazyCounter) counter).lazyValue;
    }

    /**
     * Records a request to the host that ended well: its failure is cleared and the time of the
     * success kept. count is the counter as read when the request was sent; when another outcome
     * was recorded for the host since then, this one is stale and changes nothing.
     */
    public final void dispatch(LazyCounter counter, Call call, int count) {
        synchronized (counter) {
            if (counter.counter != count) {
                return;
            }
            MutableStateFlow state = counter.lazyValue;
            Object value;
            // retry until the updated copy replaces the value it was made from
            while (!state.compareAndSet(value = state.getValue(),
                    FederationState.copy((FederationState) value, System.currentTimeMillis(), null, null, 0))) {
            }
        }
    }

    /**
     * Records a failed request to the host: its failure becomes reason, failing since the first
     * failure after the last success, and the count moves on, so a success of a request sent
     * before this failure changes nothing.
     */
    public final void recordFailure(LazyCounter counter, FailureReason reason) {
        synchronized (counter) {
            counter.counter++;
            MutableStateFlow state = counter.lazyValue;
            long now = System.currentTimeMillis();
            // retry until the updated copy replaces the value it was made from (mask 1 keeps lastSuccess)
            while (true) {
                FederationState old = (FederationState) state.getValue();
                Long since = old.failingSince != null ? old.failingSince : now;
                if (state.compareAndSet(old, FederationState.copy(old, null, reason, since, 1))) {
                    break;
                }
            }
        }
    }
}
