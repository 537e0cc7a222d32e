/*
 * Immutable request for one admin action on an account, with an optional message, an optional
 * private note, a notify flag and an optional report id. Equality and hashing cover all five
 * fields, and two null strings count as equal, so requests compare by value and can serve as map
 * keys.
 */
package unnamed;

public final class AccountActionRequest {

	public final AdminAction action;
	public final String message;
	public final String privateNote;
	public final boolean notify;
	public final String reportId;

	public AccountActionRequest(AdminAction action, String message, String privateNote, boolean notify, String reportId) {
		// Throws NullPointerException for a null action, so action is never null and hashCode can
		// call action.hashCode() without a check.
		action.getClass();
		this.action = action;
		this.message = message;
		this.privateNote = privateNote;
		this.notify = notify;
		this.reportId = reportId;
	}

	public AccountActionRequest(AdminAction action) {
		// Shorthand for a bare action: no message, note or report, and notify switched on.
		this(action, null, null, true, null);
	}

	@Override
	public final boolean equals(Object other) {
		boolean result;
		if (this == other) {
			result = true;
		} else {
			result = false;
			if (other instanceof AccountActionRequest) {
				AccountActionRequest request = (AccountActionRequest) other;
				// Actions are compared by reference (==), not with equals().
				if (this.action != request.action) {
					return false;
				} else if (!DrawerUtils.equalsNullSafe(this.message, request.message)) {
					return false;
				} else if (!DrawerUtils.equalsNullSafe(this.privateNote, request.privateNote)) {
					return false;
				} else if (this.notify != request.notify) {
					return false;
				} else {
					return DrawerUtils.equalsNullSafe(this.reportId, request.reportId);
				}
			}
		}

		return result;
	}

	@Override
	public final int hashCode() {
		// Folds the fields in order with multiplier 31, and a null string adds 0. reportId is
		// added last with no further multiply. Every field that equals compares takes part, so
		// equal requests get equal hashes.
		int result = this.action.hashCode();
		String value = this.message;
		int nullHash = 0;
		int fieldHash;
		if (value == null) {
			fieldHash = 0;
		} else {
			fieldHash = value.hashCode();
		}

		result = (result * 31 + fieldHash) * 31;
		value = this.privateNote;
		if (value == null) {
			fieldHash = nullHash;
		} else {
			fieldHash = value.hashCode();
		}

		result = StringFormatter.hashWithBoolean((result + fieldHash) * 31, 31, this.notify);
		value = this.reportId;
		fieldHash = nullHash;
		if (value != null) {
			fieldHash = value.hashCode();
		}

		return fieldHash + result;
	}

	@Override
	public final String toString() {
		var builder = (new StringBuilder("AccountActionRequest(action=")).append(this.action).append(", message=").append(this.message).append(", privateNote=").append(this.privateNote).append(", notify=").append(this.notify).append(", reportId=");
		return StringUtils.appendAndBuild(builder, this.reportId, ")");
	}
}
