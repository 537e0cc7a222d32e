/*
 * Value object for a password-reset response with a token and a link, compared, hashed and printed
 * by both fields.
 */
package unnamed;

public final class PasswordResetInfo {
	private final String token = null;
	private final String link = null;

	public final String getLink() {
		return this.link;
	}

	@Override
	// java.lang.Object
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof PasswordResetInfo)) {
			return false;
		}
		PasswordResetInfo passwordResetInfo = (PasswordResetInfo) obj;
		if (!jl3.c(this.token, passwordResetInfo.token) || !jl3.c(this.link, passwordResetInfo.link)) {
			return false;
		}
		return true;
	}

	@Override
	// java.lang.Object
	public final int hashCode() {
		String str = this.token;
		// A null field counts as 0, so with token null and link "x" the hash is 0*31 +
		// "x".hashCode().
		int tokenHash = (str == null ? 0 : str.hashCode()) * 31;
		String str2 = this.link;
		return tokenHash + (str2 != null ? str2.hashCode() : 0);
	}

	@Override
	// java.lang.Object
	public final String toString() {
		String str = this.token;
		String str2 = this.link;
		return StringConcatHelper.o("PleromaPasswordReset(token=", str, ", link=", str2, ")");
	}
}
