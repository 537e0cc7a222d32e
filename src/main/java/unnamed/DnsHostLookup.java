/*
 * Runs a DNS lookup for one host as a named task and records the outcome in shared atomic state.
 * The task is named after the host with " dns" appended. The state starts as INITIAL. After the
 * lookup it is moved to RESOLVED, but only while it still holds a pending state.
 */
package unnamed;

import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

/** DNS lookup task for a host config. */
public final class DnsHostLookup extends NamedTask {
   public final SubscriptionSource resolver;
   public final ServerAddress hostConfig;
   public final AtomicReference stateRef;
   public DnsHostLookup(LookupPolicy context, SubscriptionSource resolver, ServerAddress hostConfig) {
        super(hostConfig.host.concat(" dns"), false);
        this.resolver = resolver;
        this.hostConfig = hostConfig;
        this.stateRef = new AtomicReference<HostLookupState>(LookupState.INITIAL);
    }

    @Override
    public final long getDelay() {
        Object current;
        HostLookupState lookupResult, state;
        HostLookupState lookupResult2 = LookupState.RESOLVED;
        AtomicReference ref2 = this.stateRef;
        String host = this.hostConfig.host;
        try {
            resolver.listSubscriptions(host);
            // Compare-and-set retry loop: if another thread changes the state between the read and
            // the swap, the loop rereads it. It stops as soon as the state is no longer pending,
            // so a state set elsewhere is never overwritten.
            do {
                current = ref2.get();
                state = (HostLookupState) current;
                state.getClass();
               if (!(state instanceof PendingLookup)) {
                   break;
                 }
            } while (!ApiErrorFactory.compareAndSetState(ref2, current, lookupResult2));
            state = (HostLookupState) current;
        } catch (Exception e) {
            if (!(e instanceof UnknownHostException)) {
                throw e;
            }
            do {
                current = ref2.get();
                lookupResult = (HostLookupState) current;
                lookupResult.getClass();
                if (!(lookupResult instanceof PendingLookup)) {
                    break;
                }
            } while (!ApiErrorFactory.compareAndSetState(ref2, current, lookupResult2));
        }
        return -1L;
    }
}
