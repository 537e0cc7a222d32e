/*
 * Value type describing a role: id, name, colour, icon URL, moderator and administrator flags and
 * display order, each of them nullable. Nothing in the class assigns the fields after their null
 * initializers, so a plain construction reports null for every getter. equals and hashCode cover
 * all seven fields in the same order, so equal roles always hash alike.
 */
package unnamed;

public final class RoleLite {
	public final String getColor() {
		return color;
	}
	
	/**
	 * An Integer, so a missing order stays null instead of turning into 0.
	 */
	public final Integer getDisplayOrder() {
		return displayOrder;
	}
	
	public final String getId() {
		return id;
	}
	
	public final String getName() {
		return name;
	}
	
	/**
	 * Boolean wrappers, so an unset flag is null rather than false; unboxing a null one throws
	 * NullPointerException.
	 */
	public final Boolean getIsAdministrator() {
		return isAdministrator;
	}
	
	public final Boolean getIsModerator() {
		return isModerator;
	}

	public final String getIconUrl() {
		return iconUrl;
	}
	
	/**
	 * Value equality over all seven fields, including iconUrl. Two nulls
	 * compare equal through EqualityUtils.
	 */
	@Override public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof RoleLite)) {
			return false;
		}
		RoleLite role = (RoleLite) other;
		if (!EqualityUtils.areEqual(id, role.id)) {
			return false;
		}
		if (!EqualityUtils.areEqual(name, role.name)) {
			return false;
		}
		if (!EqualityUtils.areEqual(color, role.color)) {
			return false;
		}
		if (!EqualityUtils.areEqual(iconUrl, role.iconUrl)) {
			return false;
		}
		if (!EqualityUtils.areEqual(isModerator, role.isModerator)) {
			return false;
		}
		if (!EqualityUtils.areEqual(isAdministrator, role.isAdministrator)) {
			return false;
		}
		return EqualityUtils.areEqual(displayOrder, role.displayOrder);
	}
	
	@Override public final int hashCode() {
		// Starts from id's hash and folds in each later field as result * 31 + hash, with null
		// counting as 0; a role whose fields are all null hashes to 0.
		int result = id == null ? 0 : id.hashCode();
		result = result * 31 + (name == null ? 0 : name.hashCode());
		result = result * 31 + (color == null ? 0 : color.hashCode());
		result = result * 31 + (iconUrl == null ? 0 : iconUrl.hashCode());
		result = result * 31 + (isModerator == null ? 0 : isModerator.hashCode());
		result = result * 31 + (isAdministrator == null ? 0 : isAdministrator.hashCode());
		return result * 31 + (displayOrder == null ? 0 : displayOrder.hashCode());
	}
	
	@Override public final String toString() {
		// The output opens with the literal "MkRoleLite(" prefix and lists fields in hashCode
		// order, passing the same builder through three helper calls before displayOrder and ")"
		// close it.
		StringBuilder builder = StringConcat.builderOf("MkRoleLite(id=", id, ", name=", name, ", color=");
		StringConcat.appendFields(builder, color, ", iconUrl=", iconUrl, ", isModerator=");
		ToStringHelper.appendFields(builder, isModerator, ", isAdministrator=", isAdministrator, ", displayOrder=");
		return builder.append(displayOrder).append(")").toString();
	}
	
	/**
	 * Final with null initializers and no constructor that sets them.
	 */
	private final String id = null;
	private final String name = null;
	private final String color = null;
	private final String iconUrl = null;
	private final Boolean isModerator = null;
	private final Boolean isAdministrator = null;
	private final Integer displayOrder = null;
}
