/*
 * Marks the admin hub's find-account row with one shared instance, printed as FindAccount.
 */
package unnamed;

/**
 * The admin hub's find-account row.
 */
public final class FindAccountItem implements HubItem {
    public static final FindAccountItem a = new FindAccountItem();

    private FindAccountItem() {
    }

    @Override
    public String toString() {
        return "FindAccount";
    }
}
