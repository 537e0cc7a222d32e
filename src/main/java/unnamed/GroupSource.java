/*
 * Value type wrapping an optional description. Two instances are equal when their descriptions are
 * equal or both null, and a null description hashes to 0.
 */
package unnamed;

public final class GroupSource {

	private String description;
	
	public final String getDescription() {
		return description;
	}
	
	public final boolean equals(Object obj) {
		if(this == obj) {
			return true;
		}
		if(!(obj instanceof GroupSource)) {
			return false;
		}
		return DrawerUtils.equalsNullSafe(description, ((GroupSource) obj).description);
	}
	
	public final int hashCode() {
		String str = this.description;
		return str == null ? 0 : str.hashCode();
	}
	
	public final String toString() {
		return StringUtils.format("GroupSource(description=", description, ")");
	}
}
