/*
 * Names six account-level actions, from changing a password to deleting the account.
 */
package unnamed;

public enum AccountOperation {
    CHANGE_PASSWORD,
    MOVE_FOLLOWERS,
    EXPORT_FOLLOWS,
    EXPORT_FOLLOWERS,
    IMPORT_FOLLOWS,
    DELETE_ACCOUNT;
}
