/*
 * Lists the five kinds of mute or block entry, from accounts to single posts.
 */
package unnamed;

public enum MuteBlockType {
    MUTED_ACCOUNT,
    BLOCKED_ACCOUNT,
    MUTED_SERVER,
    MUTED_CONVERSATION,
    MUTED_POST,
}
