package unnamed;

import androidx.lifecycle.ViewModel;

/** The view model of an account's lists screen (AccountListsCombine's owner): the account it shows. */
public class ListOwner extends ViewModel {
    public final String account;

    public ListOwner(String account) {
        this.account = account;
    }
}
