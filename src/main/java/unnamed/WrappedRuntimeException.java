/*
 * Unchecked exception with message-only, message-and-cause and cause-only constructors that pass
 * straight to RuntimeException.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {

	public WrappedRuntimeException(String message){
		super(message);
	}

	public WrappedRuntimeException(String message, Throwable error) {
		super(message, error);
	}

	public WrappedRuntimeException(Throwable error) {
		super(error);
	}
}
