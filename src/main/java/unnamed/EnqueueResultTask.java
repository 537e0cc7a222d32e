/*
 * Runs one route plan's TCP connect as a named task and hands the outcome to a shared hub's result
 * queue. A thrown error is wrapped in a TaskResult with code 2 instead of escaping, so the hub's
 * consumer receives failures the same way it receives successes.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import okhttp3.internal.connection.RoutePlanner;

public final class EnqueueResultTask extends NamedTask {
    public final RoutePlanner.Plan source;
    public final ChannelHub channel;

    public EnqueueResultTask(String jobName, RoutePlanner.Plan source, ChannelHub channel) {
        super(jobName, true);
        this.source = source;
        this.channel = channel;
    }

    @Override // unnamed.NamedTask
    public final long getDelay() {
        try {
            ChannelHub hub = this.channel;
            RoutePlanner.Plan supplier = this.source;
            TaskResult outcome;
            try {
                outcome = supplier.connectTcp();
            } catch (Throwable error) {
                outcome = new TaskResult(supplier, error, 2);
            }
            // Only plans still listed in the hub's inFlight list post a result, so an outcome for
            // a plan removed in the meantime is discarded.
            if (((CopyOnWriteArrayList) hub.inFlight).contains(supplier)) {
                ((LinkedBlockingDeque) hub.results).put(outcome);
            }
            return -1L;
        } catch (Throwable undeclared) {
            // Lets checked throwables such as an interrupt from put pass through unchanged,
            // although getDelay does not declare them.
            throw rethrow(undeclared);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
