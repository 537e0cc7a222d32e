package unnamed;

/**
 * The active account's relationship to a group, as ModerationViewModel reads it: a group is an account,
 * and a member is an account that follows it (Relationship gives it).
 */
public interface GroupRelationship {
    String getId();

    boolean isMember();

    boolean isRequested();
}
