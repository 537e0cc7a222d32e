package unnamed;

/** An admin account lookup that found no usable account: it is signed out, or its server has no admin API. */
public enum AccountLookup implements AccountLoadState {
    Gone,
    NoAdminApi
}
