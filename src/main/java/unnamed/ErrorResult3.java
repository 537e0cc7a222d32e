package unnamed;

import java.util.Objects;

/**
 * Wraps a Throwable; the constructor rejects null with NullPointerException.
 */
public final class ErrorResult3 {

	public final Throwable throwable;

	static {
		new ErrorResult3(new FutureException((byte) 1));
	}

	public ErrorResult3(final Throwable throwable) {
		// the value is unused; reading it loads AtomicState
		boolean enabled = AtomicState.disableDefaults;
		Objects.requireNonNull(throwable);
		this.throwable = throwable;
	}

}
