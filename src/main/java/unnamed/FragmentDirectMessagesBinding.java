/*
 * Keeps the chat list pane's six views. bind casts the given view to the LinearLayout root and
 * finds the other five by id, and the public constructor simply stores whatever it is passed.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.fenbevex.tusky.view.BackgroundMessageView;
import com.fenbevex.tusky.view.StoredContentBanner;

import social.ree.chudsky.R;

/** View binding of fragment_direct_messages, the chat list pane (DirectMessagesBinder binds it). */
public final class FragmentDirectMessagesBinding implements ViewBinding {
    public final LinearLayout root;
    public final ProgressBar emptyView;
    public final BackgroundMessageView messageView;
    public final RecyclerView recyclerView;
    public final StoredContentBanner storedContentBanner;
    public final SwipeRefreshLayout swipeRefresh;

    public FragmentDirectMessagesBinding(LinearLayout root, ProgressBar emptyView, BackgroundMessageView messageView,
            RecyclerView recyclerView, StoredContentBanner storedContentBanner, SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.emptyView = emptyView;
        this.messageView = messageView;
        this.recyclerView = recyclerView;
        this.storedContentBanner = storedContentBanner;
        this.swipeRefresh = swipeRefresh;
    }

    /**
     * Narrows the return type to LinearLayout so callers get the root without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static FragmentDirectMessagesBinding bind(View view) {
        // Arguments follow the constructor's order. findViewById gives null for an id the layout
        // lacks, which leaves that field null, and the cast throws if the view is not a
        // LinearLayout.
        return new FragmentDirectMessagesBinding((LinearLayout) view, view.findViewById(R.id.emptyView), view.findViewById(R.id.messageView),
                view.findViewById(R.id.recyclerView), view.findViewById(R.id.storedContentBanner), view.findViewById(R.id.swipeRefresh));
    }
}
