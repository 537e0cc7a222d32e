/*
 * Holds twelve role attributes (strings, Booleans and Integers) behind getters, with no setters or
 * constructor in this class. equals, hashCode and toString each walk the fields in declaration
 * order. equals compares every field through Objects2.equal, hashCode chains them with 31 and
 * counts null as 0, and toString labels its output MkRole rather than the class name.
 */
package unnamed;

/**
 * Role record whose fields may all be null.
 */
public final class RoleModel {

    private String id;

    private String name;

    private String description;

    private String color;

    private String iconUrl;

    private String target;

    /**
     * Boxed, so hashCode has three outcomes here: 0 for null, 1231 for true and 1237 for false.
     */
    private Boolean isPublic;

    private Boolean isModerator;

    private Boolean isAdministrator;

    private Boolean canEditMembersByModerator;

    /**
     * An Integer hashes to its own value, so a displayOrder of 0 and a null displayOrder add the
     * same amount to hashCode.
     */
    private Integer displayOrder;

    private Integer usersCount;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getIconUrl() {
        return this.iconUrl;
    }

    public final String getTarget() {
        return this.target;
    }

    public final Boolean getCanEditMembersByModerator() {
        return this.canEditMembersByModerator;
    }

    public final Integer getDisplayOrder() {
        return this.displayOrder;
    }

    public final Boolean getIsPublic() {
        return this.isPublic;
    }

    public final Integer getUsersCount() {
        return this.usersCount;
    }

    public final Boolean getIsAdministrator() {
        return this.isAdministrator;
    }

    public final Boolean getIsModerator() {
        return this.isModerator;
    }

    public final String toString() {
        String id = this.id;
        String name = this.name;
        String description = this.description;
        String color = this.color;
        String iconUrl = this.iconUrl;
        String target = this.target;
        Boolean isPublic = this.isPublic;
        Boolean isModerator = this.isModerator;
        Boolean isAdministrator = this.isAdministrator;
        Boolean canEditMembersByModerator = this.canEditMembersByModerator;
        Integer displayOrder = this.displayOrder;
        Integer usersCount = this.usersCount;
        // Each helper call appends a value, a label, a value and then the next label. Every call
        // ends on the label of the field the next call starts with, so the order of these calls
        // must match the field order.
        StringBuilder builder = Strings.start("MkRole(id=", id, ", name=", name, ", description=");
        Strings.appendPair(builder, description, ", color=", color, ", iconUrl=");
        Strings.appendPair(builder, iconUrl, ", target=", target, ", isPublic=");
        ViewHelpers.appendBoxedBooleans(builder, isPublic, ", isModerator=", isModerator, ", isAdministrator=");
        ViewHelpers.appendBoxedBooleans(builder, isAdministrator, ", canEditMembersByModerator=", canEditMembersByModerator, ", displayOrder=");
        builder.append(displayOrder);
        builder.append(", usersCount=");
        builder.append(usersCount);
        builder.append(")");
        return builder.toString();
    }

    public final int hashCode() {
        // This is the usual 31-multiplier chain over all twelve fields, so it stays consistent
        // with equals. A null field contributes 0, id included, matching equals which accepts
        // two null ids.
        int idHash = (this.id == null ? 0 : this.id.hashCode()) * 31;
        String name = this.name;
        int nameHash = (idHash + (name == null ? 0 : name.hashCode())) * 31;
        String description = this.description;
        int descriptionHash = (nameHash + (description == null ? 0 : description.hashCode())) * 31;
        String color = this.color;
        int colorHash = (descriptionHash + (color == null ? 0 : color.hashCode())) * 31;
        String iconUrl = this.iconUrl;
        int iconUrlHash = (colorHash + (iconUrl == null ? 0 : iconUrl.hashCode())) * 31;
        String target = this.target;
        int targetHash = (iconUrlHash + (target == null ? 0 : target.hashCode())) * 31;
        Boolean isPublic = this.isPublic;
        int isPublicHash = (targetHash + (isPublic == null ? 0 : isPublic.hashCode())) * 31;
        Boolean isModerator = this.isModerator;
        int isModeratorHash = (isPublicHash + (isModerator == null ? 0 : isModerator.hashCode())) * 31;
        Boolean isAdministrator = this.isAdministrator;
        int isAdministratorHash = (isModeratorHash + (isAdministrator == null ? 0 : isAdministrator.hashCode())) * 31;
        Boolean canEditMembersByModerator = this.canEditMembersByModerator;
        int canEditHash = (isAdministratorHash + (canEditMembersByModerator == null ? 0 : canEditMembersByModerator.hashCode())) * 31;
        Integer displayOrder = this.displayOrder;
        int displayOrderHash = (canEditHash + (displayOrder == null ? 0 : displayOrder.hashCode())) * 31;
        Integer usersCount = this.usersCount;
        // Example: a role whose only non-null field is usersCount = 5 adds 0 at every earlier step
        // and hashes to 5. Overflow in the chain simply wraps.
        return displayOrderHash + (usersCount != null ? usersCount.hashCode() : 0);
    }

    /**
     * The class is final, so the instanceof test admits only RoleModel instances. The field
     * comparisons stop at the first one that differs, in declaration order.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoleModel)) {
            return false;
        }
        RoleModel roleModel = (RoleModel) other;
        return Objects2.equal(this.id, roleModel.id) && Objects2.equal(this.name, roleModel.name) && Objects2.equal(this.description, roleModel.description) && Objects2.equal(this.color, roleModel.color) && Objects2.equal(this.iconUrl, roleModel.iconUrl) && Objects2.equal(this.target, roleModel.target) && Objects2.equal(this.isPublic, roleModel.isPublic) && Objects2.equal(this.isModerator, roleModel.isModerator) && Objects2.equal(this.isAdministrator, roleModel.isAdministrator) && Objects2.equal(this.canEditMembersByModerator, roleModel.canEditMembersByModerator) && Objects2.equal(this.displayOrder, roleModel.displayOrder) && Objects2.equal(this.usersCount, roleModel.usersCount);
    }
}
