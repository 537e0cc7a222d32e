/*
 * Wraps a reload of one PostListViewModel's pager as a no-argument function value. Each call first
 * swaps the pager's entries flow to the empty map, then invalidates the pager's pending paged
 * items, so the list's old entries are dropped before the paged data is loaded again.
 */
package unnamed;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.content.Intent;

import com.fenbevex.tusky.components.admin.ui.access.AdminAccessBlocksActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountPostsActivity;
import com.fenbevex.tusky.components.admin.ui.accounts.AdminAccountsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminDomainSubscriptionsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminFederationActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancePostsActivity;
import com.fenbevex.tusky.components.admin.ui.federation.AdminInstancesActivity;
import com.fenbevex.tusky.components.admin.ui.hub.AdminActivity;
import com.fenbevex.tusky.components.admin.ui.server.announcements.AdminAnnouncementsActivity;
import com.fenbevex.tusky.components.admin.ui.server.emojis.AdminEmojisActivity;
import com.fenbevex.tusky.components.preference.PreferencesActivity;
import com.fenbevex.tusky.components.search.SearchActivity;

import java.util.Set;

import social.ree.chudsky.R;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * AdminActivityFunctionReference's kind 9, moved out of that merged reference: a post list's reload (its pager's entries emptied, then its paged items invalidated).
 */
public final class SearchResultsResetReference extends FunctionReferenceImpl implements Provider2 {
    public SearchResultsResetReference(int i, Object receiver, Class owner, String name, String signature, int i2) {
        super(i, receiver, owner, name, signature, i2);
    }

    @Override
    public final Object invoke() {
        // The cast fails with a ClassCastException only at call time if the bound receiver is not
        // a PostListViewModel.
        PostListViewModel searchViewModel = (PostListViewModel) this.receiver;
        MutableStateFlow searchState = searchViewModel.pager.entries;
        Object searchValue;
        // This is a compare-and-set loop: it reads the current value and swaps in the empty map
        // only if no other writer changed the flow in between, otherwise it reads again and
        // retries. If the entries are already the empty map, the first swap succeeds and the loop
        // ends at once.
        while (!searchState.compareAndSet(searchValue = searchState.getValue(), EmptyMapSingleton.INSTANCE)) {
        }
        // Invalidation comes after the entries are emptied, so the paged items are reloaded
        // against an already cleared entries map.
        searchViewModel.pager.pending.invalidate();
        return UnitObject.instance;
    }
}
