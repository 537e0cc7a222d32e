/*
 * IOException that wraps a cause together with an integer code supplied by whoever throws it.
 */
package unnamed;

import java.io.IOException;

public final class ErrorCodeException extends IOException {
	public final int code;

	public ErrorCodeException(Throwable th, int code) {
		super(th);
		this.code = code;
	}
}
