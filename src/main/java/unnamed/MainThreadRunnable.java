package unnamed;

/**
 * Posted by CompatUtils2.dispatchOnMain: reports the font retrieval failure reason to the callback
 * on the main thread (ResourcesCompat.FontCallback's asynchronous failure callback).
 */
public final class MainThreadRunnable implements Runnable {
    public final CompatUtils2 callback;
    public final int reason;

    public MainThreadRunnable(CompatUtils2 callback, int reason) {
        this.callback = callback;
        this.reason = reason;
    }

    @Override
    public void run() {
        callback.onProgressChanged(reason);
    }
}
