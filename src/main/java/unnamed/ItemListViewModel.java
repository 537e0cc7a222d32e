package unnamed;

import com.fenbevex.tusky.db.AppDatabase;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelKt;

public final class ItemListViewModel extends lh8 {
	public final AppDatabase database;
	public final ApiService api;
	public final ItemHelper helper;
	public final fh0 scope;
	public final long accountId;
	public final bg6 items;
	public final ArrayList pendingItems;
	public final ListState listState;

	public ItemListViewModel(AppDatabase appDatabase, AccountManager accountManager, ApiService apiService, ItemHelper itemHelper, fh0 scope) {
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
		id.getClass();
		this.accountId = id.longValue();
		this.items = p13.g(new jv1(new yu5(20, 0, 0, 200, 46), new PagingSourceProvider(this, (byte) 17)).y(), ViewModelKt.getViewModelScope(this));
		this.pendingItems = new ArrayList();
		this.listState = new ListState();
	}

	@Override
	public final void d() {
		ug5.v(this.scope, null, null, new CleanupJob((byte) 17, null, s61.E0(this.pendingItems), this), 3);
	}
}
