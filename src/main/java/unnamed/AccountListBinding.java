/*
 * Holds the views of the account list pane: the root layout, the message view, the spinner, the
 * list and the stored-content banner. The constructor sets every field once, and none is
 * reassigned.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

/** View binding of fragment_account_list, the account list pane (AccountListBindingFunction binds it). */
public final class AccountListBinding {
    public final LinearLayout root;
    public final BackgroundMessageView messageView;
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final StoredContentBanner storedContentBanner;
    /** The view a retry hides (FragmentLambda): the message view. */
    public final BackgroundMessageView view;

    public AccountListBinding(LinearLayout root, BackgroundMessageView messageView, ProgressBar progressBar,
            RecyclerView recyclerView, StoredContentBanner storedContentBanner) {
        this.root = root;
        this.messageView = messageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.storedContentBanner = storedContentBanner;
        // view and messageView are the same object, so code that hides view hides the pane's
        // message view too.
        this.view = messageView;
    }
}
