package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;

public final class OfflineErrorHandler implements UnaryFunction {
    public final HttpClientHolder client;
    public final HttpRequestInfo request;
    public final Copyable call;

    public OfflineErrorHandler(HttpClientHolder httpClientHolder, String description, HttpRequestInfo httpRequestInfo, Copyable copyable) {
        this.client = httpClientHolder;
        this.request = httpRequestInfo;
        this.call = copyable;
    }

    @Override
    public Object invoke(Object obj) {
        IOException error = (IOException) obj;
        // Canceled calls are not reported
        if (!((HttpCall) this.call).canceled) {
            boolean booleanValue = ((Boolean) this.client.isOnline.get()).booleanValue();
            // Offline takes precedence over the error type. When online, an InterruptedIOException
            // such as a socket timeout counts as TIMEOUT, and any other IOException as
            // UNREACHABLE.
            FailureReason failureReason = !booleanValue ? FailureReason.OFFLINE : error instanceof InterruptedIOException ? FailureReason.TIMEOUT : FailureReason.UNREACHABLE;
            this.client.reportFailure(this.request, failureReason);
        }
        return UnitObject.instance;
    }
}
