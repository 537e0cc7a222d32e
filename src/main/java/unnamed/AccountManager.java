package unnamed;

import java.util.ArrayList;

/**
 * Interim stand-in until the data part (issue 4) lands its account store: the accounts of this
 * process and the active one. On a merge conflict take the data part's file.
 */
public class AccountManager {
    public Account activeAccount;
    public final ArrayList accounts = new ArrayList();

    public final ArrayList getAccounts() {
        return accounts;
    }

    public final Account getAccountById(long id) {
        for (Object o : accounts) {
            if (((Account) o).id == id) {
                return (Account) o;
            }
        }
        return null;
    }
}
