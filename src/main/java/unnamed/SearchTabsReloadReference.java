/*
 * Wraps a reload of one TabbedSearchViewModel's tabs as a no-argument function value. Each call
 * clears the selected tab, then starts SearchFiltersLoad for that same view model through
 * CoroutineLauncher.launch on the scope that AvatarLoader.viewModelScope gives for it.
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
 * AdminActivityFunctionReference's kind 4, moved out of that merged reference: the search tabs' reload: clears the selected tab and starts the tabs' load in the view model's scope.
 */
public final class SearchTabsReloadReference extends FunctionReferenceImpl implements Provider2 {
    public SearchTabsReloadReference(int i, Object receiver, Class owner, String name, String signature, int i2) {
        super(i, receiver, owner, name, signature, i2);
    }

    @Override
    public final Object invoke() {
        // A receiver of another type throws a ClassCastException here, on invoke, not at
        // construction.
        TabbedSearchViewModel receiver = (TabbedSearchViewModel) this.receiver;
        // The tab is cleared before the load is started, so anything reading _selectedTab while
        // the load runs sees null rather than the old tab.
        receiver._selectedTab.setValue(null);
        // The load is launched and not awaited, so invoke returns UnitObject.instance before
        // SearchFiltersLoad has finished.
        CoroutineLauncher.launch(AvatarLoader.viewModelScope(receiver), null, null, new SearchFiltersLoad(null, receiver), 3);
        return UnitObject.instance;
    }
}
