/*
 * Binds an inflated account-list layout to its typed holder: a(view) looks up the message view,
 * progress bar, recycler view and stored-content banner in that order, then wraps them with the
 * root in an AccountListBinding. FACTORY is the shared one-argument function reference that stands
 * for AccountListBinding.bind. If any lookup returns null, the chain stops there, so id still
 * holds that view's id.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

public final class AccountListBindingFunction extends FunctionReferenceBase implements fz2 {
    public static final AccountListBindingFunction FACTORY = new AccountListBindingFunction(1, AccountListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/fenbevex/tusky/databinding/FragmentAccountListBinding;", 0);

    public AccountListBindingFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object a(Object p0) {
        View view = (View) p0;
        // id of the view being looked up, reported when it is missing
        int id = R.id.messageView;
        BackgroundMessageView messageView = (BackgroundMessageView) jl3.h(view, R.id.messageView);
        if (messageView != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) jl3.h(view, R.id.progressBar);
            if (progressBar != null) {
                id = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) jl3.h(view, R.id.recyclerView);
                if (recyclerView != null) {
                    id = R.id.storedContentBanner;
                    StoredContentBanner banner = (StoredContentBanner) jl3.h(view, R.id.storedContentBanner);
                    if (banner != null) {
                        // The root view is cast to LinearLayout, so the layout passed in must have
                        // one as its root.
                        return new AccountListBinding((LinearLayout) view, messageView, progressBar, recyclerView, banner);
                    }
                }
            }
        }
        // The message names the resource of the first view that was not found, because id was
        // updated just before each lookup.
        ExceptionThrowers.s("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
