/*
 * When run, drops the account's pending reconnect entry from the service and starts its stream
 * again.
 */
package unnamed;

import com.fenbevex.tusky.service.StreamingService;

/** Kind 0: a delayed reconnect of one account's stream in StreamingService. */
public final class ReconnectTask implements Runnable {
    public final StreamingService service;
    public final long accountId;
    public final Account account;
    public final byte kind;

    public ReconnectTask(StreamingService service, long accountId, Account account, byte kind) {
        this.service = service;
        this.accountId = accountId;
        this.account = account;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The entry is keyed by accountId, and it is removed before beginStream is called for the
        // account object.
        service.reconnectTasks.remove(accountId);
        StreamingService.beginStream(service, account);
    }
}
