/*
 * Response outcome for a refusal, carrying a status code and an optional reason, with equality and
 * hashing based on both.
 */
package unnamed;

public final class RefusalInfo implements ResponseOutcome {
	public final int code;
	public final String reason;

	public RefusalInfo(int code, String reason) {
		this.code = code;
		this.reason = reason;
	}

	@Override
	// java.lang.Object
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof RefusalInfo)) {
			return false;
		}
		RefusalInfo refusalInfo = (RefusalInfo) obj;
		// Codes must match exactly, and the reasons, which may be null, are compared through
		// jl3.c.
		return this.code == refusalInfo.code && jl3.c(this.reason, refusalInfo.reason);
	}

	@Override
	// java.lang.Object
	public final int hashCode() {
		// Example: code 403 with a null reason hashes to 403*31 + 0 = 12493.
		int codeHash = Integer.hashCode(this.code) * 31;
		String str = this.reason;
		return (str == null ? 0 : str.hashCode()) + codeHash;
	}

	@Override
	// java.lang.Object
	public final String toString() {
		return "Refused(code=" + this.code + ", reason=" + this.reason + ")";
	}
}
