package unnamed;

import java.io.IOException;

/** A failure for want of a network, which CommonUtils3.isNetworkRetryable does not retry. */
public final class NetworkUnavailableException extends IOException {
}
