package unnamed;

/**
 * Opens what a status's link chooser picks (LinkChoiceListener): a mentioned account or an address,
 * through the listener.
 */
public final class LinkClickHelper {
    public final AccountActionHandler listener;

    public LinkClickHelper(AccountActionHandler listener) {
        this.listener = listener;
    }
}
