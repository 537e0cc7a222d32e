package unnamed;

import com.fenbevex.tusky.service.StreamingService;

/**
 * StreamingService's runnables: kind 0 opens the sockets of the accounts meant to stream that have
 * none, kind 1 (no network for too long) stops the service.
 */
public final class StreamingRetryTask implements Runnable {
    public final StreamingService service;
    public final byte kind;

    public StreamingRetryTask(StreamingService service, byte kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            service.stopStreaming();
            return;
        }
        for (Account account : new java.util.ArrayList<>(service.pendingStreams.values())) {
            if (!service.activeSubscriptions.containsKey(account.id)) {
                StreamingService.beginStream(service, account);
            }
        }
    }
}
