/*
 * Posts requests and results to an Android Handler, wrapping each one in a MainPoster or
 * ResultPoster runnable. When the handler is null, both post methods do nothing.
 */
package unnamed;

import android.os.Handler;

public final class HandlerDispatcher {
    public final SurfaceCallbacks callback;
    public final Handler handler;

    public HandlerDispatcher(Handler handler, SurfaceCallbacks callback, byte b) {
        // In mode 1 a missing callback drops the handler, so nothing is ever posted; a given
        // callback with a null handler fails at getClass.
        switch (b) {
            case 1:
                // Without a callback there is nothing to post to
                if (callback != null) {
                    handler.getClass();
                } else {
                    handler = null;
                }
                this.handler = handler;
                this.callback = callback;
                break;
            default:
                this.handler = handler;
                this.callback = callback;
                break;
        }
    }

    public void postRequest(Request request) {
        // The empty block takes and releases the request's monitor, so posting waits for any
        // thread holding that lock.
        synchronized (request) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new MainPoster(this, request, (byte) 9));
        }
    }

    public void postResult(Result result) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new ResultPoster(this, result, (byte) 10));
        }
    }
}
