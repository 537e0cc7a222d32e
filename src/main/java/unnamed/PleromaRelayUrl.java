/*
 * Immutable Gson-mapped pair of a required relay URL, stored under the JSON key relay_url, and an
 * optional force flag. Equality, hashing and printing cover both fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public final class PleromaRelayUrl {
	
	@SerializedName("relay_url")
	private final String relayUrl;
	
	private final Boolean force;
	
	
	public PleromaRelayUrl(String relayUrl, Boolean force) {
		// A null URL throws NullPointerException here, which lets hashCode use relayUrl.hashCode
		// without a check.
		relayUrl.getClass();
		this.relayUrl = relayUrl;
		this.force = force;
	}
	
	
	public final boolean equals(Object object) {
		if(this == object) {
			return true;
		}
		if(!(object instanceof PleromaRelayUrl)) {
			return false;
		}
		var pleromaRelayUrl = (PleromaRelayUrl) object;
		if(!DrawerUtils.equalsNullSafe(this.relayUrl, pleromaRelayUrl.relayUrl)) {
			return false;
		}
		if(!DrawerUtils.equalsNullSafe(this.force, pleromaRelayUrl.force)) {
			return false;
		}
		return true;
	}
	
	
	public final int hashCode() {
		// Example: a null force adds 0, so the hash is 31 times the URL's hash. Boolean.TRUE adds
		// 1231 instead.
		int hash = relayUrl.hashCode() * 31;
		Boolean bool = this.force;
		return hash + (bool == null ? 0 : bool.hashCode());
	}
	
	
	public final String toString() {
		return "PleromaRelayUrl(relayUrl=" + relayUrl + ", force=" + force + ")";
	}
}
