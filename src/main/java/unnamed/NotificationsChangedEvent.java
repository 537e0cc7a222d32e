/*
 * Immutable event carrying a local account id and a recount flag, with value equality and hashing
 * over both fields.
 */
package unnamed;

public final class NotificationsChangedEvent implements AppEvent {
	public final long localAccountId;
	public final boolean recount;

	public NotificationsChangedEvent(long localAccountId, boolean recount) {
		super();
		this.localAccountId = localAccountId;
		this.recount = recount;
	}

	/**
	 * Without an explicit flag, recount is false.
	 */
	public NotificationsChangedEvent(long localAccountId) {
		this(localAccountId, false);
	}

	public final long getLocalAccountId() {
		return this.localAccountId;
	}

	public final boolean getRecount() {
		return this.recount;
	}

	@Override
	public final boolean equals(Object other) {
		if (this != other) {
			if (!(other instanceof NotificationsChangedEvent)) {
				return false;
			}
			final NotificationsChangedEvent that = (NotificationsChangedEvent) other;
			if (this.localAccountId != that.localAccountId || this.recount != that.recount) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final int hashCode() {
		// For example, id 1 with recount false hashes to 31 * 1 + Boolean.hashCode(false), which
		// is 31 + 1237 = 1268.
		final int result = Long.hashCode(this.localAccountId) * 31;
		return Boolean.hashCode(this.recount) + result;
	}

	@Override
	public final String toString() {
		final StringBuilder stringBuilder = new StringBuilder("NotificationsChangedEvent(localAccountId=");
		stringBuilder.append(this.localAccountId).append(", recount=").append(this.recount).append(")");
		return stringBuilder.toString();
	}
}
