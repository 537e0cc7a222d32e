/*
 * Pairs a Throwable with a timestamp as a comparable value.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Failure {

	@NotNull public final Throwable error;
	public final long timestamp;

	public Failure(@NotNull Throwable error, long timestamp) {
		this.error = error;
		this.timestamp = timestamp;
	}

	@Override
	public int hashCode() {
		int result = error.hashCode();
		result = 31 * result + Long.hashCode(timestamp);
		return result;
	}

	@Override
	public boolean equals(Object other) {
		if (this == other) return true;
		if (!(other instanceof Failure))
			return false;
		Failure fp = (Failure) other;
		// Throwable keeps Object's identity equals, so two failures match only for the same
		// exception object and the same timestamp, unless the exception class overrides equals.
		return error.equals(fp.error) && timestamp == fp.timestamp;
	}

	@Override
	public @NotNull String toString() {
		return "Failure(error=" + error + ", at=" + timestamp + ")";
	}
}
