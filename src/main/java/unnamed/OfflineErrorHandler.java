/*
 * Error callback for an OkHttp call: it classifies an IOException and records the failure against
 * the request on the HttpClientHolder, unless the call was canceled. It always returns the unit
 * object.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Call;

public final class OfflineErrorHandler implements UnaryFunction {
    public final HttpClientHolder client;
    public final LazyCounter request;
    public final Call call;

    public OfflineErrorHandler(HttpClientHolder httpClientHolder, String description, LazyCounter httpRequestInfo, Call copyable) {
        this.client = httpClientHolder;
        this.request = httpRequestInfo;
        this.call = copyable;
    }

    @Override
    public Object invoke(Object obj) {
        IOException error = (IOException) obj;
        // Canceled calls are not reported
        if (!this.call.isCanceled()) {
            boolean booleanValue = ((Boolean) this.client.networkAvailable.invoke()).booleanValue();
            // No network gives OFFLINE whatever the exception. With a network, an
            // InterruptedIOException such as a socket timeout gives TIMEOUT, and anything else
            // gives UNREACHABLE.
            FailureReason failureReason = !booleanValue ? FailureReason.OFFLINE : error instanceof InterruptedIOException ? FailureReason.TIMEOUT : FailureReason.UNREACHABLE;
            this.client.recordFailure(this.request, failureReason);
        }
        return UnitObject.instance;
    }
}
