package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * Health of the server hosts the app talks to: one LazyCounter per host name, each holding the
 * host's FederationState.
 */
public final class HttpClientHolder {
    public final ConcurrentHashMap counters = new ConcurrentHashMap();
    /** The health level screens' refresh launches start from (CoroutineFlowUtils.launchCoroutine). */
    public final MutableStateFlow baseFlow = StateFactory.create(0);

    /** A host's health: its counter's state, or a new counter's for a host not seen yet. */
    public final FederationState entryFor(String host) {
        Object counter = counters.get(host);
        return counter == null ? new FederationState(null, 0, 15) : (FederationState) ((LazyCounter) counter).lazyValue.getValue();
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
    public final void dispatch(LazyCounter counter, Copyable call, int count) {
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
}
