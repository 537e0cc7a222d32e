/*
 * Wraps a LinearLayout root and finds four child views by id when the binding is built. Because
 * the constructor is private, bind is the only way to get one.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

/** View binding of a list's members screen (fragment_accounts_in_list). */
public final class FragmentAccountsInListBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView accountsRecycler;
    public final RecyclerView searchResultsRecycler;
    public final StoredContentBanner messageView;
    public final SearchView searchView;

    private FragmentAccountsInListBinding(LinearLayout root) {
        this.root = root;
        // findViewById returns null when no child has the id, so a layout missing one of these
        // views leaves that field null instead of failing here.
        this.accountsRecycler = root.findViewById(R.id.accountsRecycler);
        this.searchResultsRecycler = root.findViewById(R.id.searchResultsRecycler);
        this.messageView = root.findViewById(R.id.messageView);
        this.searchView = root.findViewById(R.id.searchView);
    }

    public static FragmentAccountsInListBinding bind(View view) {
        // The cast throws ClassCastException when the view passed in is not a LinearLayout.
        return new FragmentAccountsInListBinding((LinearLayout) view);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
