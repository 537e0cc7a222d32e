package unnamed;

/** What a follow names: the account it is for (FollowRequest2, the follow's parameters). */
public interface FollowTarget {
    String getTargetId();
}
