package unnamed;

/**
 * A task posted to a codec callback's thread. Kind 6 completes a flush; no other kind is posted.
 */
public final class HandlerPostTask implements Runnable {
    public final CodecCallback callback;
    public final byte kind;

    public HandlerPostTask(CodecCallback callback, byte kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 6) {
            this.callback.onFlushCompleted();
        }
    }
}
