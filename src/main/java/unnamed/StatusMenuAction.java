/*
 * Lists six actions a status menu can offer.
 */
package unnamed;

public enum StatusMenuAction {
    DELETE,
    MARK_SENSITIVE,
    CHANGE_VISIBILITY,
    SHOW,
    ACCOUNT_POSTS,
    INSTANCE_POSTS,
}
