/*
 * Forwards each result or error to a delegate and then shuts the executor down. Shutdown sits in a
 * finally block, so it still happens when the delegate throws; queued tasks finish, but no new
 * ones are accepted.
 */
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownCallback extends ChannelFlows {
    public final ChannelFlows delegate;
    public final ThreadPoolExecutor executor;

    public ShutdownCallback(ChannelFlows delegate, ThreadPoolExecutor executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final void onError(Throwable error) {
        ThreadPoolExecutor executor2 = this.executor;
        try {
            this.delegate.onError(error);
        } finally {
            executor2.shutdown();
        }
    }

    @Override
    public final void onResultReady(FontRequestResult result) {
        ThreadPoolExecutor executor2 = this.executor;
        try {
            this.delegate.onResultReady(result);
        } finally {
            executor2.shutdown();
        }
    }
}
