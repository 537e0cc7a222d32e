/*
 * Lists four relationship actions, each followed by its reverse.
 */
package unnamed;

public enum FollowAction {
    FOLLOW,
    UNFOLLOW,
    BLOCK,
    UNBLOCK,
    MUTE,
    UNMUTE,
    SUBSCRIBE,
    UNSUBSCRIBE;

    FollowAction() {
    }
}
