package unnamed;

/** A parent fragment or activity told when a profile's account has loaded. */
public interface AccountLoadListener {
    void onAccountLoaded(Account3 account);
}
