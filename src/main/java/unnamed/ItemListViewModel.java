/*
 * View model exposing a paged item flow for the active account and handing pending items to a
 * cleanup job when cleared. The Pager's source comes from a PagingSourceProvider bound to this
 * model, and its flow is cached in viewModelScope so collectors share the loaded pages.
 */
package unnamed;

import com.fenbevex.tusky.db.AppDatabase;

import java.util.ArrayList;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.CachedPagingDataKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class ItemListViewModel extends ViewModel {
	public final AppDatabase database;
	public final ApiService api;
	public final ItemHelper helper;
	public final CoroutineScope scope;
	public final long accountId;
	public final Flow items;
	public final ArrayList pendingItems;
	public final ListState listState;

	public ItemListViewModel(AppDatabase appDatabase, AccountManager accountManager, ApiService apiService, ItemHelper itemHelper, CoroutineScope scope) {
		appDatabase.getClass();
		accountManager.getClass();
		apiService.getClass();
		itemHelper.getClass();
		scope.getClass();
		this.database = appDatabase;
		this.api = apiService;
		this.helper = itemHelper;
		this.scope = scope;
		Long l = null;
		Account account = accountManager.activeAccount;
		Long id = l;
		if (account != null) {
			id = account.id;
		}
		// An active account is required: without one, id stays null and this check throws
		// NullPointerException.
		id.getClass();
		this.accountId = id.longValue();
		// Pages of 20, at most 200 drafts held.
		this.items = CachedPagingDataKt.cachedIn(new Pager(new PagingConfig(20, 20, true, 60, 200), new PagingSourceProvider(this, (byte) 17)).getFlow(), ViewModelKt.getViewModelScope(this));
		this.pendingItems = new ArrayList();
		this.listState = new ListState();
	}

	@Override
	public final void onCleared() {
		// Uses the injected scope rather than viewModelScope, which is cancelled as the model is
		// cleared; CleanupJob receives CollectionFunctions.E0 of pendingItems along with this
		// model.
		ug5.v(this.scope, null, null, new CleanupJob((byte) 17, null, CollectionFunctions.E0(this.pendingItems), this), 3);
	}
}
