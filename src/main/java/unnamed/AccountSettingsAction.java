package unnamed;

/**
 * What the account settings input dialog asks for, named by its "kind" argument (the dialog and
 * the account page switch on the ordinal, in this order). FragmentPreferenceHandler calls it
 * InputKind.
 */
public enum AccountSettingsAction {
    NEW_PASSWORD,
    MOVE_FOLLOWERS,
    ADD_ALIAS,
    DELETE_ACCOUNT;
}
