/*
 * Immutable wrapper around a non-null invite token string. It is compared, hashed and printed by
 * the token alone.
 */
package unnamed;

public final class PleromaInviteToken {
	
	private final String token;
	
	
	public PleromaInviteToken(String token) {
		// getClass on null throws NullPointerException, so a null token fails here and hashCode
		// can call token.hashCode directly.
		token.getClass();
		this.token = token;
	}
	
	
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof PleromaInviteToken)) {
			return false;
		}
		var pleromaInviteToken = (PleromaInviteToken) object;
		if(!DrawerUtils.equalsNullSafe(this.token, pleromaInviteToken.token)) {
			return false;
		}
		return true;
	}
	
	
	public final int hashCode() {
		return token.hashCode();
	}
	
	
	public final String toString() {
		return StringUtils.format("PleromaInviteToken(token=", token, ")");
	}
}
