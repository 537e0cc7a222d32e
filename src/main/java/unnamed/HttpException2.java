package unnamed;

import java.io.IOException;

/** A data source failure with its reason (a PlaybackException error code). */
public class HttpException2 extends IOException {
    public final int reason;

    public HttpException2(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }

    public HttpException2(String message, Throwable cause, int reason) {
        super(message, cause);
        this.reason = reason;
    }
}
