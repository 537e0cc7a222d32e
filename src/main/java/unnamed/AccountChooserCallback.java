package unnamed;

/** Gets the account the user picked. */
public interface AccountChooserCallback {
    void onAccountChosen(Account account);
}
